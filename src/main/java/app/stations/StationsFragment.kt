/*
 * Shows the station list as a Compose screen and keeps its view model in step with two streams:
 * the activity-wide radio list and the player's playback state. While the view is at least
 * STARTED, both flows are collected and pushed into StationViewModel. Tapping a station either
 * opens a video stream or selects the radio in the shared MainViewModel. The playback controller
 * is taken from the host activity when the view is created and can be replaced later through the
 * listener callback.
 */
package app.stations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import logging.Logger
import app.base.MediaPlaybackListener
import app.playback.MediaPlayback
import app.playback.VideoAudioState
import app.services.ServiceLocator
import app.ui.base.BaseFragment
import app.ui.extensions.createDefaultInstance
import app.ui.extensions.isActivityChangingConfigurations
import app.ui.extensions.requireBaseActivity
import com.garbeno.abssstations.ui.component.Station
import com.garbeno.abssstations.ui.video.VideoActivity
import com.garbeno.abssstations.ui.main.MainViewModel
import com.garbeno.domain.analytics.Tracker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StationsFragment : BaseFragment(), MediaPlaybackListener {


    private val tracker: Tracker = ServiceLocator.tracker
    /**
     * Nullable because the host activity may not have a controller yet;
     * onMediaPlaybackControllerReady fills it in later.
     */
    private var playerController: MediaPlayback?=null

    private val stationsViewModel : StationViewModel by viewModels {
        createDefaultInstance()
    }
    /**
     * Scoped to the host activity rather than this fragment, so the radio list and current radio
     * are shared beyond this screen.
     */
    private val mainViewModel : MainViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {



        playerController=requireBaseActivity().mediaPlayback

            viewLifecycleOwner.lifecycleScope.launch {
                // The block passed to repeatOnLifecycle is executed when the view's lifecycle
                // is at least STARTED and is cancelled when the lifecycle is STOPPED.
                // It automatically restarts the block when the lifecycle is STARTED again.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // New values are only collected if the lifecycle is at least STARTED
                    launch {
                        mainViewModel.radios.collect { all ->
                            stationsViewModel.setRadios(all)
                        }

                    }
                    //Read State Flow
                    launch {
                        // If the controller is null when this block starts, nothing is collected
                        // until the lifecycle restarts the block. With collectLatest, a newer
                        // state cancels work still running for the previous one.
                        playerController?.getStateFlow()?.collectLatest { state: VideoAudioState ->
                            val smartLink = state.streamLink
                            Logger.d("MPlayback", "MediaFlow Collect latest: ${state.state.name}, ${smartLink?.id}")
                            stationsViewModel.setPlaybackState(state)
                        }
                    }
                }
            }

            return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle rather than to the fragment
            // itself.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val listState = rememberLazyListState()
                StationScreen(stationsViewModel, { station: Station ->
                    if (station.type== Station.Type.video) {
                        station.videoUrl?.let { VideoActivity.startStream(requireActivity(), it) }

                    } else {

                        mainViewModel.setCurrentRadio(station.radioId)
                        if (shouldPlayStation(station)) {
                            mainViewModel.showLoading()
                        }
                    }
                }, listState)
            }
        }
    }
   /**
    * A collector that is already running keeps the old controller's flow; the new controller is
    * only read when repeatOnLifecycle restarts.
    */
   override fun onMediaPlaybackControllerReady(mpController: MediaPlayback){
        playerController = mpController
    }

    private fun shouldPlayStation(station: Station) : Boolean {
        // True unless this station is playing and is already the current radio; for example, a
        // playing station with radioId 3 while current id is 5 still returns true.
        return !station.isPlaying || station.radioId!= mainViewModel.currentRadio.value?.id
    }


    override fun onResume() {
        super.onResume()
        // Skipped during rotation and other configuration changes, so recreating the screen is not
        // logged as a new visit.
        if(!isActivityChangingConfigurations()) tracker.logScreen("Stations", StationsFragment::class.java.simpleName)
    }
    companion object{
        fun newInstance(): StationsFragment{
            return StationsFragment()
        }
    }

}
