/*
 * Adapts a MoreItem into an info-list item, exposing its icon with a fallback placeholder, its
 * title and its order, and reusing the item's own id.
 */
package com.garbeno.abssstations.ui.component

import app.radio.MoreItem
import core.ImageViewModel
import app.ui.presenter.InfoPresenter

data class MoreItemPresenter(val moreItem: MoreItem, val placeholder: Int) : InfoPresenter{

    val image: ImageViewModel get() = ImageViewModel(moreItem.iconUrl, placeholder)
    val text: String get() = moreItem.title
    /**
     * Unlike image and text, order is read once at construction.
     */
    val order: Int = moreItem.order

    override fun itemId(): Long = moreItem.id
}
