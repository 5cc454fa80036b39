/*
 * Drives the Stations tab of MainSideMenuActivity against seeded radios refreshed from the stub
 * server. It waits for radios and categories, selects radio 2, opens the tab and checks the listed
 * titles and play icons. Tapping the video station starts VideoActivity for a result; the test
 * steps both activities through their lifecycles by hand, delivers the result and reopens the tab.
 * Tapping the audio station must then play its stream and update the current radio in both the
 * view model and RadioStateManager. Detaching and reattaching the fragment must leave the player
 * state flow's collector count unchanged.
 */
package app.stations

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.radio.RadioStateManager
import app.tabs.ComposeTree
import app.tabs.TabsFixtures
import app.tabs.waitUntil
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.abssstations.ui.main.MainViewModel
import com.garbeno.abssstations.ui.video.VideoActivity
import kotlinx.coroutines.flow.MutableStateFlow
import mz.radio.miramar.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class, qualifiers = "w360dp-h1200dp")
class StationsFragmentTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
    }

    @After
    fun tearDown() {
        TabsFixtures.stop()
        server.stop()
    }

    @Test
    fun listsTheRadiosAndPlaysTheTappedAudioStationAfterAVideoStationsFullScreenVideo() {
        TabsFixtures.start()
        Robolectric.buildActivity(MainSideMenuActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val mainViewModel = ViewModelProvider(activity)[MainViewModel::class.java]
            // the seeded radios, refreshed from the stub server
            waitUntil(20_000) { mainViewModel.radios.value.size >= 2 && mainViewModel.categories.value.isNotEmpty() }
            // setCurrentRadio takes the id as an Int, while currentRadio reports it as a Long,
            // hence 2 and then 2L.
            mainViewModel.setCurrentRadio(2)
            waitUntil { mainViewModel.currentRadio.value?.id == 2L }
            // the Stations tab, opened from the navigation
            fun openStations(): StationsFragment {
                activity.navigator.selectIndex(1, false)
                // The fragment swap commits asynchronously, so the test waits until
                // frame_container holds a StationsFragment.
                waitUntil { activity.supportFragmentManager.findFragmentById(R.id.frame_container) is StationsFragment }
                return activity.supportFragmentManager.findFragmentById(R.id.frame_container) as StationsFragment
            }
            val fragment = openStations()
            val root = fragment.requireView()
            val names = mainViewModel.radios.value.map { it.title }
            // Rows show in the view model's radio order, so the list of titles must match exactly.
            waitUntil { ComposeTree.texts(root) == names }
            // radio 1 has audio links only, radio 2 video links
            val stations = ViewModelProvider(fragment)[StationViewModel::class.java].state.value.stations
            // imageResource picks each station's icon from its links: the audio-only radio gets
            // the audio icon and the video radio gets the video one.
            assertEquals(listOf(R.drawable.station_audio_play, R.drawable.station_video_play), stations.take(2).map { it.imageResource() })

            // TV Miramar's full-screen video in Android's order, then Back to the main screen's tab 0
            ComposeTree.click(root, names[1])
            // The tap starts VideoActivity for a result; the recorded intent is used both to build
            // that activity and to deliver the result.
            val started = shadowOf(activity).nextStartedActivityForResult
            // The caller pauses, the video activity is created, and the caller stops. On Back the
            // video activity pauses, the caller restarts, receives the result and resumes, and the
            // video activity is stopped and destroyed.
            controller.pause()
            val video = Robolectric.buildActivity(VideoActivity::class.java, started.intent).setup()
            // Waiting for the video stream request shows that VideoActivity actually began
            // playback before Back is pressed.
            waitUntil(20_000) { server.requests().any { it.path == "/tv2/live.mp4" } }
            controller.stop()
            video.get().onBackPressed()
            video.pause()
            controller.restart()
            // The result arrives between restart and resume, where Android delivers
            // onActivityResult.
            shadowOf(activity).receiveResult(started.intent, shadowOf(video.get()).resultCode, null)
            controller.resume()
            video.stop().destroy()
            // Reopening the tab creates a new view, so the test waits for its rows again.
            val stationsAgain = openStations().requireView()
            waitUntil { ComposeTree.texts(stationsAgain) == names }

            ComposeTree.click(stationsAgain, names[0])
            // Media id 11 is the audio stream link that tapping radio 1 should start.
            waitUntil(20_000) { activity.mediaPlayback.getCurrentMediaId() == 11L }
            waitUntil(20_000) { server.requests().any { it.path == "/radio1/live.wav" } }
            assertEquals(1L, mainViewModel.currentRadio.value?.id)
            assertEquals(1L, RadioStateManager.state.value.radio?.id)

            // The Stations view made anew (the fragment kept): one collector follows the player as before.
            val stationsTab = activity.supportFragmentManager.findFragmentById(R.id.frame_container)!!
            val flow = activity.mediaPlayback.getStateFlow() as MutableStateFlow
            // Collectors are counted before the view is destroyed and recreated; an equal count
            // afterwards means the recreated view added no second collector.
            val collectors = flow.subscriptionCount.value
            activity.supportFragmentManager.beginTransaction().detach(stationsTab).commitNow()
            activity.supportFragmentManager.beginTransaction().attach(stationsTab).commitNow()
            // Idling lets the new view start collecting before the count is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(collectors, flow.subscriptionCount.value)
        }
    }
}
