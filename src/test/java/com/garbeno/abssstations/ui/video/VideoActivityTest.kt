/*
 * Before each test, sets up a stub server, the app theme, a test WorkManager and the server's
 * radios. The test then plays one radio's audio through its own MediaPlayback and controller
 * before opening VideoActivity for radio 2. It checks that the video link 21 takes over the
 * playback. It then drives the activity's leave and Back paths. Finally it releases the activity,
 * the player and the controller future, and drains the looper.
 */
package com.garbeno.abssstations.ui.video

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.work.testing.WorkManagerTestInitHelper
import mz.radio.miramar.R
import app.runUntil
import app.startWithServerRadios
import app.playback.MediaPlayback
import app.playback.connectMediaPlayback
import app.services.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.StubServer

/**
 * The full-screen video: started for a radio while another radio's audio plays, it plays the radio's
 * video stream from the stub server through the activity's MediaPlayback instead; leaving it enters
 * picture-in-picture; Back returns the result for request 234.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class VideoActivityTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The application gets AppTheme before any activity inflates its views.
        app.setTheme(R.style.AppTheme)
        // initializeTestWorkManager makes WorkManager usable under Robolectric without its default
        // initializer.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        startWithServerRadios()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun playsTheRadiosVideoOverTheAudioEntersPipOnLeavingAndBackReturnsWithRequest234() {
        // The main screen's player plays Radio Miramar FM's audio first.
        val main = MediaPlayback(ServiceLocator.streamPairManager, null)
        // connectMediaPlayback returns a controller future, which is released at the end with
        // MediaController.releaseFuture.
        val mainController = connectMediaPlayback(RuntimeEnvironment.getApplication(), main)
        // playById needs a player, and the player is set once the connection is made.
        runUntil { main.getPlayer() != null }
        main.playById(11)
        runUntil { main.isPlayerPlaying() }
        // The stub's short tone repeats, so the audio still plays like a live stream when the video opens.
        main.getPlayer()!!.repeatMode = Player.REPEAT_MODE_ONE

        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VideoActivity.startRadio(caller, 2)
        // startRadio starts for a result, so the intent and request code are read from the
        // caller's shadow and nothing is launched.
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(234, started.requestCode)

        // The captured intent is handed to a new VideoActivity, so the activity gets the same
        // radio extra.
        val controller = Robolectric.buildActivity(VideoActivity::class.java, started.intent).setup()
        val activity = controller.get()
        // TV Miramar's default video stream is asked of the stream host and replaces the audio.
        runUntil { server.requests().any { it.path == "/tv2/live.mp4" } }
        // Media id 21 replacing 11 shows that the video link took over the playback.
        assertEquals(21L, activity.mediaPlayback.getCurrentMediaId())

        // userLeaving delivers the user-leave callback, which must enter picture-in-picture.
        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        controller.pause().stop().destroy()
        // The main player is released after the activity, then its controller future, so no
        // playback runs into later tests.
        main.release()
        MediaController.releaseFuture(mainController)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
