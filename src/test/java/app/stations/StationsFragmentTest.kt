package app.stations

import android.app.Application
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsStore
import app.tabs.ComposeTree
import app.tabs.TabsFixtures
import app.tabs.waitUntil
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.abssstations.ui.main.MainViewModel
import mz.radio.miramar.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
    fun listsTheRadiosAndPlaysTheTappedAudioStation() {
        TabsFixtures.start()
        Robolectric.buildActivity(MainSideMenuActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val mainViewModel = ViewModelProvider(activity)[MainViewModel::class.java]
            // the seeded radios, refreshed from the stub server
            waitUntil(20_000) { mainViewModel.radios.value.size >= 2 && mainViewModel.categories.value.isNotEmpty() }
            mainViewModel.setCurrentRadio(2)
            waitUntil { mainViewModel.currentRadio.value?.id == 2L }
            activity.navigator.selectIndex(1, false)
            waitUntil { activity.supportFragmentManager.findFragmentById(R.id.frame_container) is StationsFragment }
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.frame_container) as StationsFragment
            val root = fragment.requireView()
            val names = mainViewModel.radios.value.map { it.title }
            waitUntil { ComposeTree.texts(root) == names }
            // radio 1 has audio links only, radio 2 video links
            val stations = ViewModelProvider(fragment)[StationViewModel::class.java].state.value.stations
            assertEquals(listOf(R.drawable.station_audio_play, R.drawable.station_video_play), stations.take(2).map { it.imageResource() })

            ComposeTree.click(root, names[0])
            waitUntil(20_000) { activity.playbackController().getCurrentMediaId() == 11L }
            assertEquals(1L, mainViewModel.currentRadio.value?.id)
            assertEquals(1L, AnalyticsStore.state.value.radio?.id)
        }
    }
}
