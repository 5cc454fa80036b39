/*
 * Groups each radio's streaming links into primary and alternate pairs, one per stream type, and
 * answers lookups by link id over those pairs. setupRadios must run first, because until then the
 * id lookups find nothing. Each call replaces the whole set of pairs. Lookups scan the list in
 * order.
 */
package com.garbeno.domain.data

import app.radio.Radio
import app.radio.StreamingLink

class StreamPairManager() {

    private var streamPairs: List<StreamPair> = mutableListOf()

    /**
     * A lone alternate is promoted to primary so that every pair has a non-null primary. With
     * neither link, no pair is made.
     */
    private fun buildStreamPair(primary: StreamingLink?, alternate: StreamingLink?) : StreamPair? {
        if (primary != null) {
            return StreamPair(primary, alternate)
        } else if (alternate != null) {
            return StreamPair(alternate, null)
        } else {
            return null
        }
    }

    /**
     * All primaries are checked before any alternate, so a primary match in a later pair beats an
     * alternate match in an earlier one.
     */
    fun getStreamPair(id: Long): StreamPair? {
        val streamPair = streamPairs.firstOrNull { it.primary.id == id }
        return streamPair ?: streamPairs.firstOrNull{ it.alternate?.id == id }
    }

    fun getStreamingLink(id: Long): StreamingLink? {
        // This takes the first pair matching either slot, so when an id sits in several pairs it
        // can pick a different pair than getStreamPair does.
        val streamPair = streamPairs.firstOrNull { it.primary.id == id || it.alternate?.id == id }
        return if (streamPair == null) null else if (streamPair.primary.id == id) streamPair.primary else streamPair.alternate
    }

    fun setupRadios(radios: List<Radio>) {
        val streamPairs: MutableList<StreamPair> = mutableListOf()

        for (radio in radios) {
            // primary and alternate video links
            var primary = radio.findStreamingLink(true, StreamingLink.StreamType.video)
            var alternate = radio.findStreamingLink(false, StreamingLink.StreamType.video)
            var streamPair = buildStreamPair(primary, alternate)
            if (streamPair != null) {
                streamPairs.add(streamPair)
            }

            // primary and alternate video station links
            primary = radio.findStreamingLink(true, StreamingLink.StreamType.video_station)
            alternate = radio.findStreamingLink(false, StreamingLink.StreamType.video_station)
            streamPair = buildStreamPair(primary, alternate)
            if (streamPair != null) {
                streamPairs.add(streamPair)
            }

            // primary and alternate audio links
            primary = radio.findStreamingLink(true, StreamingLink.StreamType.audio)
            alternate = radio.findStreamingLink(false, StreamingLink.StreamType.audio)
            streamPair = buildStreamPair(primary, alternate)
            if (streamPair != null) {
                streamPairs.add(streamPair)
            }
        }
        // The list is built locally and assigned once, so the previous pairs stay in place until
        // the new list is complete.
        this.streamPairs = streamPairs
    }

    fun getStreamPair(stream: StreamingLink): StreamPair {
        // If no pair matches, it falls back to a pair with the given link as primary and no
        // alternate, so this overload never returns null.
        return getStreamPair(stream.id) ?: StreamPair(stream, null)
    }
}
