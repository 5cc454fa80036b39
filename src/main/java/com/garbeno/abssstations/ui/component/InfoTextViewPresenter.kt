/*
 * Text info-list item whose id hashes only the text, so the same text centred or not shares an id.
 */
package com.garbeno.abssstations.ui.component

import app.ui.presenter.InfoPresenter

data class InfoTextViewPresenter(
    val text: String,
    val centered: Boolean = false,
     ) : InfoPresenter{
    override fun itemId(): Long = text.hashCode().toLong()
}
