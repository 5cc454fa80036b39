/*
 * The events EventReporter implements: a link change, followed by start and stop notifications for
 * that link.
 */
package app.services

import app.radio.StreamingLink

/**
 * What MediaPlayback reports about the current stream and its playing state.
 */
interface PlaybackCallbacks {
    fun onStreamLinkChanged(link: StreamingLink)
    fun onPlaybackStarted()
    fun onPlaybackStopped()
}
