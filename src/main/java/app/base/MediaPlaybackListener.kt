/*
 * The callback through which fragments obtain the activity's MediaPlayback, possibly more than
 * once while they are attached.
 */
package app.base

import app.playback.MediaPlayback

/**
 * A fragment that plays through the activity's MediaPlayback. BaseActivity hands it over when the
 * fragment attaches and again when the player has connected to PlaybackService.
 */
interface MediaPlaybackListener {
    fun onMediaPlaybackControllerReady(mpController: MediaPlayback)
}
