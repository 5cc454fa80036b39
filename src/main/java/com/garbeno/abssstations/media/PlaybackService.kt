/*
 * Hosts the app's Media3 session. On creation it builds an ExoPlayer whose sources come from a
 * StreamingMediaSourceFactory wrapped around a DefaultMediaSourceFactory built on ServiceLocator's
 * tokenized data source factory. It wraps that player in a MediaSession whose session activity
 * opens MainSideMenuActivity, and every connecting controller receives this single session. Added
 * media items take their playback URI from their request metadata. Removing the task stops the
 * service, and destroy releases the player and then the session.
 */
package com.garbeno.abssstations.media

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import androidx.core.app.PendingIntentCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import app.services.ServiceLocator
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import logging.Logger
import streaming.StreamingMediaSourceFactory

class PlaybackService : MediaSessionService(), MediaSession.Callback {

    private var player: Player? = null
    /**
     * A fixed request code with FLAG_UPDATE_CURRENT means repeated calls update one shared
     * PendingIntent.
     */
    private val requestCode = 101
    private lateinit var mediaSession: MediaSession


    private fun createContentIntent(): PendingIntent {
        val openUI = Intent(this, MainSideMenuActivity::class.java)

        // The false argument requests an immutable intent, and !! asserts that a PendingIntent was
        // returned.
        return PendingIntentCompat.getActivity(
            this,
            requestCode, openUI,
            PendingIntent.FLAG_UPDATE_CURRENT,
            false
        )!!
    }

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>
    ): ListenableFuture<MutableList<MediaItem>> {

        // Keeps the order and count of the items and copies each item's request-metadata URI into
        // its playback URI; the result is returned as an already completed future.
        val updatedMediaItems =
            mediaItems.map { mediaItem ->
                mediaItem.buildUpon()
                    .setUri(mediaItem.requestMetadata.mediaUri)
                    .build()
            }

        return Futures.immediateFuture(updatedMediaItems.toMutableList())
    }

    override fun onCreate() {
        super.onCreate()

        Log.i("PService", "PlaybackService onCreate");

        // Passing true with these attributes lets the player manage audio focus. It also pauses
        // when audio becomes noisy and holds wake and network locks while playing.
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .build()
        val newPlayer = ExoPlayer.Builder(this)
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .setRenderersFactory(DefaultRenderersFactory(this))
            .setMediaSourceFactory(
                StreamingMediaSourceFactory(
                    ServiceLocator.streamingLinkSource,
                    DefaultMediaSourceFactory(ServiceLocator.tokenizedDataSourceFactory)
                )
            )
            .build()

        // Registering this service as the callback routes onAddMediaItems here.
        mediaSession = MediaSession.Builder(this, newPlayer)
            .setCallback(this)
            .setSessionActivity(createContentIntent())
            .build()
        this.player = newPlayer
    }

    override fun onDestroy() {
        Logger.d("PService", "PlaybackService onDestroy");

        // Releases the player before the session that wraps it, and both before the superclass
        // tears down the service.
        mediaSession.player.release()
        mediaSession.release()
        super.onDestroy()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession {
        return mediaSession
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Logger.d("PService", "onTaskRemoved");

        // Stops the service when the app's task is removed, whatever the playback state.
        this.stopSelf()
    }
}
