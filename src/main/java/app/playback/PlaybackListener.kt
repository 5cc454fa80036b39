/*
 * Receives MediaPlayback's state changes and its two kinds of playback failure.
 */
package app.playback

import androidx.media3.common.PlaybackException

interface PlaybackListener {
    fun onPlaybackFailed(error: PlaybackException)
    fun onStateChanged(state: PlaybackState)
    fun onAlternateUnavailable(error: PlaybackException)
}
