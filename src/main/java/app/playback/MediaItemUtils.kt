/*
 * Turns a StreamingLink into a Media3 MediaItem carrying title, media type, artwork and live
 * settings, and tells whether an item's metadata marks it as video. MediaPlayback builds each item
 * it plays here, and the stream id becomes the media id that later lookups parse back to a Long.
 */
package app.playback

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.radio.StreamingLink
import app.services.ServiceLocator
import java.io.ByteArrayOutputStream

object MediaItemUtils {
    /**
     * A null item or missing metadata gives a null media type, which matches none of the four
     * video types, so the result is false.
     */
    fun hasVideoMediaType(mediaItem: MediaItem?): Boolean {
        val mediaType = mediaItem?.mediaMetadata?.mediaType
        return mediaType == MediaMetadata.MEDIA_TYPE_VIDEO ||
            mediaType == MediaMetadata.MEDIA_TYPE_FOLDER_VIDEOS ||
            mediaType == MediaMetadata.MEDIA_TYPE_MOVIE ||
            mediaType == MediaMetadata.MEDIA_TYPE_FOLDER_MOVIES
    }

    fun buildMediaItem(stream: StreamingLink): MediaItem {
        val url = stream.url
        // isVideo is checked before isAudio, so a link that reports both gets "video" and
        // MEDIA_TYPE_VIDEO; one that reports neither falls to the radio-station type.
        val (mimeType, mediaType) = when {
            stream.isVideo -> "video" to MediaMetadata.MEDIA_TYPE_VIDEO
            stream.isAudio -> "audio" to MediaMetadata.MEDIA_TYPE_MUSIC
            else -> "video/x-unknown" to MediaMetadata.MEDIA_TYPE_RADIO_STATION
        }

        val metadata = MediaMetadata.Builder()
            .setTitle(stream.description)
            .setDisplayTitle(stream.description)
            .setFolderType(MediaMetadata.FOLDER_TYPE_MIXED)
            .setMediaType(mediaType)
        try {
            // An image string is used as the artwork URI; otherwise the placeholder drawable is
            // compressed to PNG bytes at quality 100. Any exception in either branch, such as from
            // the cast to BitmapDrawable, is caught and the item is built without artwork.
            stream.imageString?.let { url ->
                metadata.setArtworkUri(Uri.parse(url))
            } ?: run {
                // No artwork URI: embed the placeholder image as PNG data
                val image = ServiceLocator.getPlaceholderDrawable() as BitmapDrawable
                val bitmap = image.bitmap
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                metadata.setArtworkData(stream.toByteArray(), MediaMetadata.PICTURE_TYPE_MEDIA)
            }

        } catch (e: Exception) { }

        // The live configuration pins both speed bounds to 1.0, and the request metadata repeats
        // the URL so a loader can still find it on an item that has no local configuration.
        return MediaItem.Builder()
            .setMediaId(stream.id.toString())
            .setMediaMetadata(metadata.build())
            .setUri(url)
            .setClippingConfiguration(MediaItem.ClippingConfiguration.UNSET
                .buildUpon()
                .setRelativeToLiveWindow(true)
                .build())
            .setLiveConfiguration(MediaItem.LiveConfiguration.Builder()
                .setMinPlaybackSpeed(1.0f)
                .setMaxPlaybackSpeed(1.0f)
                .build())
            .setMimeType(mimeType)
            .setRequestMetadata(MediaItem.RequestMetadata.Builder().setMediaUri(Uri.parse(url)).build())
            .build()
    }
}
