package app.playback

import androidx.media3.common.MediaItem

/**
 * Abstract source for media items.
 */
interface MediaItemSource {
    /**
     * Implementations may throw to refuse an item, as StreamLinkMediaItemSource does for
     * geoblocked streams.
     */
    suspend fun loadMediaItem(mediaItem: MediaItem): MediaItem
}
