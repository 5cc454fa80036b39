package com.garbeno.abssstations.ui.component

import common.WebViewModel
import app.ui.presenter.InfoPresenter

data class InfoImagePresenter (val image: WebViewModel, val color: Int) : InfoPresenter{
    /**
     * The id comes from the image alone, so the same image with a different color keeps its id.
     */
    override fun itemId(): Long = image.hashCode().toLong()
}
