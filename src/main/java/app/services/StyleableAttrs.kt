package app.services

import mz.radio.miramar.R

/**
 * Attribute arrays read with obtainStyledAttributes; each array is in ascending id order.
 */
object StyleableAttrs {
    /** Index 0: topBarShowTime (boolean), index 1: topBarStyle (LayoutStyle ordinal). */
    @JvmField
    val topBarViewAttrs: IntArray = intArrayOf(R.attr.topBarShowTime, R.attr.topBarStyle)
}
