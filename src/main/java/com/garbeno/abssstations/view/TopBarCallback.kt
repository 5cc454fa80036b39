package com.garbeno.abssstations.view

/**
 * Callback for actions on a top bar.
 */
interface TopBarCallback {

    /**
     * Callback when an action is hit on the bar.
     */
    fun onAction()

    /**
     * Callback when a toggle is hit on the bar.
     */
    fun onToggled(toggled: Boolean)

}
