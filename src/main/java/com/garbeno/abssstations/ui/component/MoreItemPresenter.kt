package com.garbeno.abssstations.ui.component

import app.radio.MoreItem
import common.WebViewModel
import adapter.ItemPresenter

data class MoreItemPresenter(val moreItem: MoreItem, val placeholder: Int) : ItemPresenter{

    val image: WebViewModel get() = WebViewModel(moreItem.iconUrl, placeholder)
    val text: String get() = moreItem.title
    /**
     * The order is fixed at construction, while image and text are recomputed on each access.
     */
    val order: Int = moreItem.order

    override fun itemId(): Long = moreItem.id
}
