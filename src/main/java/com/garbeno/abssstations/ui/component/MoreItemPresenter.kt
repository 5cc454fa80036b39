package com.garbeno.abssstations.ui.component

import app.radio.MoreItem
import common.WebViewModel
import app.ui.presenter.InfoPresenter

data class MoreItemPresenter(val moreItem: MoreItem, val placeholder: Int) : InfoPresenter{

    val image: WebViewModel get() = WebViewModel(moreItem.iconUrl, placeholder)
    val text: String get() = moreItem.title
    /**
     * The order is fixed at construction, while image and text are recomputed on each access.
     */
    val order: Int = moreItem.order

    override fun itemId(): Long = moreItem.id
}
