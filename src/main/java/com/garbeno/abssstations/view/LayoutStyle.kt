package com.garbeno.abssstations.view

/**
 * Side of the top bar's icon and play button; the ordinals are the values of the topBarStyle
 * attribute.
 */
enum class LayoutStyle { START, END }
