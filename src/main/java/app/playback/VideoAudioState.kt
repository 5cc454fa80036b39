/*
 * Snapshot of the current stream link and playback state that MediaPlayback publishes through its
 * StateFlow, with derived flags for UI checks.
 */
package app.playback

import app.radio.StreamingLink

data class VideoAudioState(val streamLink: StreamingLink?, val state: PlaybackState = PlaybackState.UNKNOWN) {
    val hasAudioStream : Boolean get() = streamLink != null && streamLink.isAudio
    /**
     * The default UNKNOWN state counts as idle, as does the initial state with no link.
     */
    val isIdleOrUnknown : Boolean get() = state == PlaybackState.IDLE || state == PlaybackState.UNKNOWN
    val isLoading : Boolean get() = state == PlaybackState.LOADING
    val isPlaying : Boolean get() = state == PlaybackState.PLAYING
    val hasStream  : Boolean get() = streamLink != null
    val hasVideoStream  : Boolean get() = streamLink != null && streamLink.isVideo

    val title: String? get() = streamLink?.description

    val onlineLabel: String get() = "emissão online"
}
