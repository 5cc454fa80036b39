/*
 * Resolves a MediaItem before playback. It looks up the item's StreamingLink by numeric media id,
 * rejects geoblocked streams of unknown format, and returns a copy with an explicit URI and an
 * unset live configuration.
 */
package app.playback

import androidx.media3.common.MediaItem
import app.radio.StreamingLink
import logging.Logger
import com.garbeno.abssstations.media.BlockReasonException
import com.garbeno.domain.data.GeoblockingRepository
import com.garbeno.domain.data.StreamingLinkDataSource

class StreamLinkMediaItemSource(
    private val streamLinkSource: StreamingLinkDataSource,
    private val geoblockingRepository: GeoblockingRepository
) : MediaItemSource {

    override suspend fun loadMediaItem(mediaItem: MediaItem): MediaItem {
        // A non-numeric media id makes toLong throw, so loading fails for items not built from a
        // stream id.
        val mediaId = mediaItem.mediaId.toLong()

        var streamLink = streamLinkSource.findById(mediaId)

        // The geoblock check runs only for links of unknown format; when no link is found the item
        // loads without the check.
        if (streamLink != null && streamLink.format == StreamingLink.StreamFormat.unknown) {
            if (geoblockingRepository.isGeoblocked(mediaId)) {
                Logger.error("MPlayback", "Error loading media item since it is geoblocked. MediaID: $mediaId")
                // onPlayerError in MediaPlayback logs this cause separately from other errors.
                throw BlockReasonException("Stream $mediaId is geoblocked")
            }
        }

        // Uses the local configuration's URI when present, otherwise the request metadata URI that
        // buildMediaItem fills with the same URL.
        val uri = mediaItem.localConfiguration?.let { it.uri } ?: mediaItem.requestMetadata.mediaUri

        Logger.d("MPlayback", "Loaded media item $mediaId uri: $uri")
        return mediaItem.buildUpon()
            .setUri(uri)
            .setLiveConfiguration(MediaItem.LiveConfiguration.UNSET)
            .build()
    }
}
