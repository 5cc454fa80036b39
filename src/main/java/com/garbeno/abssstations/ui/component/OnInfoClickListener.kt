/*
 * Callback for clicks on contact entries in the info list.
 */
package com.garbeno.abssstations.ui.component

interface OnInfoClickListener {
    fun onContactClick(contactPresenter: InfoContactPresenter)
}
