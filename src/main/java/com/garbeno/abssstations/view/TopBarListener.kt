package com.garbeno.abssstations.view

/**
 * Core listener for components interested in top bar changes.
 */
interface TopBarListener {

    /**
     * Callback when the play button is hit on the bar.
     */
    fun onPlayToggled(forcePlay: Boolean)

    /** Callback when menu is requested by the Top Bar. */
    fun onMenuRequested()
}
