package com.garbeno.abssstations.view

import core.ImageViewModel

/**
 * A simple presented for a top bars.
 */
data class TopBarViewPresenter @JvmOverloads constructor(
    /**
     * The title text to show on the view.
     */
    val title: String,

    /**
     * The subtitle text to show on the view.
     */
    val subtitle: String,
    /**
     * The icon image of this view.
     */
    val downloadableImage: ImageViewModel
)
