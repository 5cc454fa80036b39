/*
 * Before each test, starts the stub server, a test WorkManager and the server's radios, then opens
 * the side-menu activity and waits for the home video tab. Switching the current radio to 2 must
 * start its video link 21 in the activity's MediaPlayback and bind the player view. Detaching and
 * reattaching the fragment rebuilds its view, and that view's play button must restart playback
 * after a stop. The video button's start for a result and the delivered RESULT_OK come last.
 */
package ui.home.video

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.garbeno.abssstations.media.MediaPlayerView
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.abssstations.ui.main.MainViewModel
import com.garbeno.abssstations.ui.video.VideoActivity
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
 * The home tab of a radio with a video link plays that stream in its MediaPlayerView; its video
 * button opens VideoActivity for the radio (request 234), whose result brings back tab 0.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class HomeVideoFragmentTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        startWithServerRadios()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The video button: the screen's only Button outside the player's own controls. */
    private fun View.firstButton(): Button? = when (this) {
        is MediaPlayerView -> null
        is Button -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).firstButton() }
        else -> null
    }

    @Test
    fun homeTabPlaysTheRadiosVideoAndItsButtonOpensVideoActivity() {
        val controller = Robolectric.buildActivity(MainSideMenuActivity::class.java).setup()
        val activity = controller.get()
        runUntil { activity.supportFragmentManager.findFragmentById(R.id.frame_container) is HomeVideoFragment }

        // TV Miramar has a default video link.
        ViewModelProvider(activity)[MainViewModel::class.java].setCurrentRadio(2)
        val home = activity.supportFragmentManager.findFragmentById(R.id.frame_container) as HomeVideoFragment
        val playerView = home.requireView().findViewById<MediaPlayerView>(R.id.mediaPlayerView)
        // Both the playing state and the view's player must be set before the stream id is read.
        runUntil { activity.mediaPlayback.getStateFlow().value.isPlaying && playerView.player != null }
        assertEquals(21L, activity.mediaPlayback.getStateFlow().value.streamLink?.id)

        // The tab's view made anew (the fragment kept): the player's play button plays the stream again.
        val flow = activity.mediaPlayback.getStateFlow()
        // Detach, then attach in a separate commit, destroys and rebuilds the fragment's view
        // while the fragment instance lives on.
        activity.supportFragmentManager.beginTransaction().detach(home).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(home).commitNow()
        // Stopping first means the later playing state must come from the rebuilt view's play
        // button.
        activity.mediaPlayback.stop()
        runUntil { !flow.value.isPlaying }
        home.requireView().findViewById<View>(R.id.play).performClick()
        runUntil { flow.value.isPlaying }

        home.requireView().firstButton()!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(VideoActivity::class.java.name, started.intent.component?.className)
        // The extra defaults to 0 here, so reading 2 proves the radio id was set.
        assertEquals(2L, started.intent.getLongExtra("radio_id", 0))
        assertEquals(234, started.requestCode)

        // The result is delivered through the shadow as if VideoActivity had finished with
        // RESULT_OK and no data.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        runUntil { activity.navigator.getSelectedIndex() == 0 }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
