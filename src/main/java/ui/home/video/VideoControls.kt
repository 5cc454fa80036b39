/*
 * Calls a host makes on the video screen: layout mode, controls, playing check, player reset.
 */
package ui.home.video

import app.base.MediaPlaybackListener

interface VideoControls : MediaPlaybackListener {

    fun showNormalLayout()

    fun isMediaPlaying(): Boolean

    fun showFullscreenLayout()

    fun setControlsVisible(visible: Boolean)

    fun resetPlayer(clearView: Boolean)
}
