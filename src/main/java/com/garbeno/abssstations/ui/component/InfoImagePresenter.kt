/*
 * Pairs an image with a colour as an info-list item whose id hashes only the image, ignoring the
 * colour.
 */
package com.garbeno.abssstations.ui.component

import core.ImageViewModel
import app.ui.presenter.InfoPresenter

data class InfoImagePresenter (val image: ImageViewModel, val color: Int) : InfoPresenter{
    override fun itemId(): Long = image.hashCode().toLong()
}
