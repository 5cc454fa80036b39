/*
 * Builds a MediaController for the session token of PlaybackService asynchronously and returns the
 * future so the caller can release it. The completion listener runs on the main executor, installs
 * the controller into the playback and then runs the callback.
 */
package app.playback

import android.content.ComponentName
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.garbeno.abssstations.media.PlaybackService
import com.google.common.util.concurrent.ListenableFuture

/**
 * Connects a MediaController to PlaybackService; once connected it becomes the playback's player
 * and onConnected runs (on the main thread). Release with MediaController.releaseFuture(future).
 */
fun connectMediaPlayback(
    context: Context,
    playback: MediaPlayback,
    onConnected: () -> Unit = {}
): ListenableFuture<MediaController> {
    val token = SessionToken(context, ComponentName(context, PlaybackService::class.java))
    val future = MediaController.Builder(context, token).buildAsync()
    future.addListener({
        // A future released before it connected (the activity stopped first) is cancelled.
        if (!future.isCancelled) {
            // get does not block here, because the listener runs only after the future is done.
            playback.setPlayer(future.get())
            onConnected()
        }
    }, ContextCompat.getMainExecutor(context))
    return future
}
