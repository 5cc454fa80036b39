package com.garbeno.abssstations.ui.video

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.work.testing.WorkManagerTestInitHelper
import mz.radio.miramar.R
import app.runUntil
import app.startWithServerRadios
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
 * The full-screen video: started for a radio, it plays the radio's video stream from the stub
 * server through the activity's MediaPlayback; leaving it enters picture-in-picture; Back returns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class VideoActivityTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        app.setTheme(R.style.AppTheme)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        startWithServerRadios()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun playsTheRadiosVideoEntersPipOnLeavingAndBackReturnsWithRequest234() {
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VideoActivity.startRadio(caller, 2)
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(234, started.requestCode)

        val controller = Robolectric.buildActivity(VideoActivity::class.java, started.intent).setup()
        val activity = controller.get()
        // TV Miramar's default video stream is asked of the stream host.
        runUntil { server.requests().any { it.path == "/tv2/live.mp4" } }

        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
