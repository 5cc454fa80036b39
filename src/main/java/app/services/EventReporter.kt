/*
 * Tracks one watch session at a time from PlaybackCallbacks events, keyed by the current link and
 * a start time. Starting needs a known link and no open session, and stopping needs both. A link
 * with a new id first closes any open session, so a session never spans two links. For example, a
 * start at 1000 and a stop at 61000 send registerWatched 1000 and 61000.
 */
package app.services

import app.radio.StreamingLink
import com.garbeno.domain.analytics.Tracker

/**
 * Turns what MediaPlayback reports into video analytics: a currently-watching report when a stream
 * starts playing, then a watched report and the delete of the currently-watching entry when it
 * stops, changes or the reporter is released. contentId is the radio id, streamId the link id.
 */
class EventReporter(
    private val appId: Long,
    private val source: Source,
    private val tracker: Tracker
) : PlaybackCallbacks {

    enum class Source { app, chromecast }

    private var streamLink: StreamingLink? = null

    /**
     * When the current link started playing, or null while nothing plays.
     */
    private var startTimeMillis: Long? = null

    override fun onStreamLinkChanged(link: StreamingLink) {
        // MediaPlayback reports the link with every state change: only a new link ends the watch.
        if (link.id == streamLink?.id) return
        onPlaybackStopped()
        streamLink = link
    }

    override fun onPlaybackStarted() {
        val link = streamLink ?: return
        // A repeated start while a session is open keeps the first start time.
        if (startTimeMillis != null) return
        val start = System.currentTimeMillis()
        startTimeMillis = start
        tracker.registerUserWatching(appId, source.name, link.radioId.toString(), link.id.toString(), start, link.url)
    }

    override fun onPlaybackStopped() {
        val link = streamLink ?: return
        val start = startTimeMillis ?: return
        // Cleared before reporting, so a second stop reports nothing.
        startTimeMillis = null
        tracker.registerWatched(
            appId, source.name, link.radioId.toString(), link.id.toString(), start, System.currentTimeMillis(), link.url
        )
        tracker.unregisterUserWatching(appId)
    }

    fun release() {
        onPlaybackStopped()
        // With the link dropped, a later start reports nothing until onStreamLinkChanged supplies
        // a new link.
        streamLink = null
    }
}
