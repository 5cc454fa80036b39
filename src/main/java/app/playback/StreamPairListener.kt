package app.playback

import com.garbeno.domain.data.StreamPair

/**
 * Pair changes and playing changes come through separate callbacks.
 */
interface StreamPairListener {
    fun onStreamPairChanged(streamPair: StreamPair?)
    fun onPlayingChanged(playing: Boolean)
}
