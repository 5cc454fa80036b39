package com.garbeno.abssstations.ui.video

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.work.testing.WorkManagerTestInitHelper
import app.services.ServiceLocator
import core.DomainServiceLocator
import kotlinx.coroutines.runBlocking
import mz.radio.miramar.R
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
import java.time.Duration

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
        System.setProperty("robolectric.bindRealServices", "true")
        server = StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        app.setTheme(R.style.AppTheme)
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        DomainServiceLocator.init(app)
        ServiceLocator.init(app, "device-1", DomainServiceLocator)
        val radios = runBlocking { ServiceLocator.radiosRepository.refreshAll() }.getOrThrow()
        ServiceLocator.streamPairManager.setupRadios(radios)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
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
