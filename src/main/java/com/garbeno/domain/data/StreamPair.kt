/*
 * Holds a primary link and an optional alternate. get checks the primary before the alternate, and
 * the pair's audio or video kind comes from the primary alone.
 */
package com.garbeno.domain.data

import app.radio.StreamingLink

data class StreamPair(
    val primary: StreamingLink,
    val alternate: StreamingLink?
) {

    fun get(id: Long): StreamingLink? {
        return if (primary.id == id) {
            primary
        } else if (alternate?.id == id) {
            alternate
        } else {
            null
        }
    }

    fun isAudio() : Boolean {
        return primary.type == StreamingLink.StreamType.audio
    }

    fun isVideo() : Boolean {
        // A video_station primary also counts as video.
        return primary.type == StreamingLink.StreamType.video
                ||  primary.type == StreamingLink.StreamType.video_station
    }
}
