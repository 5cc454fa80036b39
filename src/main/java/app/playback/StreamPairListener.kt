package app.playback

import com.garbeno.domain.data.StreamPair

/**
 * Pair changes and fullscreen changes come through separate callbacks.
 */
interface StreamPairListener {
    fun onStreamPairChanged(streamPair: StreamPair?)
    fun onFullscreenChanged(isFullscreen: Boolean)
}
