/*
 * Wraps a Media3 MediaSource.Factory so that each MediaItem first goes through
 * MediaItemSource.loadMediaItem inside runBlocking. Only the resolved item reaches the wrapped
 * factory. The DRM and load-error settings are passed on to the wrapped factory, and this factory
 * returns itself so calls can be chained. Each source it creates is a composite with one child: it
 * passes on the child's timeline and hands period creation and release to that child.
 */
package streaming

import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.CompositeMediaSource
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import app.playback.MediaItemSource
import kotlinx.coroutines.runBlocking

/**
 * Builds sources that resolve their item through the MediaItemSource before the upstream factory
 * makes the real source.
 */
class StreamingMediaSourceFactory(
    private val mediaItemSource: MediaItemSource,
    private val mediaSourceFactory: MediaSource.Factory
) : MediaSource.Factory {

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory {
        mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)
        return this
    }

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory {
        mediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
        return this
    }

    override fun getSupportedTypes(): IntArray = mediaSourceFactory.supportedTypes

    /**
     * The item passed in is kept for getMediaItem; only the child sees the resolved item.
     */
    override fun createMediaSource(mediaItem: MediaItem): MediaSource = StreamingMediaSource(mediaItem)

    /**
     * The item is resolved when the player prepares the source, on the playback thread. What
     * loadMediaItem throws (a BlockReasonException for a geoblocked stream) becomes the cause of
     * the playback error.
     */
    private inner class StreamingMediaSource(private val mediaItem: MediaItem) : CompositeMediaSource<Void?>() {
        private var source: MediaSource? = null

        override fun getMediaItem(): MediaItem = mediaItem

        override fun prepareSourceInternal(mediaTransferListener: TransferListener?) {
            super.prepareSourceInternal(mediaTransferListener)
            // runBlocking holds the playback thread until the item is resolved, so slow resolution
            // delays preparation by the same time.
            val item = runBlocking { mediaItemSource.loadMediaItem(mediaItem) }
            // Set before preparing: the child can report its timeline, and get periods asked of
            // it, from within prepareChildSource.
            val child = mediaSourceFactory.createMediaSource(item)
            source = child
            prepareChildSource(null, child)
        }

        override fun onChildSourceInfoRefreshed(childSourceId: Void?, mediaSource: MediaSource, newTimeline: Timeline) {
            // Passing the child's timeline on unchanged makes this source look to the player
            // exactly like its child.
            refreshSourceInfo(newTimeline)
        }

        // source is assigned during preparation; calling this any earlier makes !! throw
        // NullPointerException.
        override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod =
            source!!.createPeriod(id, allocator, startPositionUs)

        override fun releasePeriod(mediaPeriod: MediaPeriod) {
            source!!.releasePeriod(mediaPeriod)
        }
    }
}
