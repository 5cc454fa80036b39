/*
 * Wraps a contact kind and its value as an info-list item and picks an icon for each kind. The
 * list id comes from the data-class hash, so equal kind and value give equal ids.
 */
package com.garbeno.abssstations.ui.component

import com.garbeno.domain.model.ContactType
import app.ui.presenter.InfoPresenter
import mz.radio.miramar.R

data class InfoContactPresenter (val type: ContactType, val value: String) : InfoPresenter{

    /**
     * Kinds without a dedicated drawable yield 0.
     */
    val imageResource: Int get() {
        return when(type){
            ContactType.PHONE-> R.drawable.phone
            ContactType.EMAIL-> R.drawable.email
            ContactType.WHATSAPP-> R.drawable.ic_whatsapp
            else-> 0
        }
    }

    override fun itemId(): Long = hashCode().toLong()
}
