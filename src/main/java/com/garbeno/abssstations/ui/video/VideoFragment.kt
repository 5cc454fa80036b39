/*
 * Plays video inside VideoActivity. It reads a radio id, stream id or URL from its arguments, with
 * saved state taking precedence, obtains a MainVideoViewModel for the radio, and adds a PlayerView
 * to the bound frame. Playback goes through onVideoReady. That method runs when the radio LiveData
 * emits and when the playback controller becomes ready. It also runs from onResume on phones or
 * onStart on tablets. It picks a link and asks the controller to play it. autoPlay gates that path
 * and is cleared by stopPlayback and resetPlayer. The screen is kept on between onStart and
 * onStop.
 */
package com.garbeno.abssstations.ui.video

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.video.VideoViewModel
import androidx.media3.ui.PlayerView
import app.radio.StreamingLink
import com.garbeno.domain.analytics.Tracker
import app.util.RadioUtils
import logging.Logger
import app.services.ServiceLocator
import app.binding.VideoMainBinding
import app.ui.extensions.isActivityChangingConfigurations
import app.playback.MediaPlayback
import app.ui.base.BaseFragment
import ui.home.video.VideoControls

class VideoFragment : BaseFragment(), VideoControls {

    companion object {

        fun newInstance(radioId: Long): VideoFragment {
            val fragment = VideoFragment()
            val args = Bundle()
            args.putLong("key_radio_id", radioId)
            args.putBoolean("key_auto_play", true)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceWithStream(radioId: Long, streamId: Long): VideoFragment {
            val fragment = VideoFragment()
            val args = Bundle()
            args.putLong("key_radio_id", radioId)
            args.putLong("key_stream_id", streamId)
            args.putBoolean("key_auto_play", true)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceWithUrl(url: String): VideoFragment {
            val fragment = VideoFragment()
            val args = Bundle()
            args.putString("key_stream", url)
            args.putBoolean("key_auto_play", true)
            fragment.arguments = args
            return fragment
        }
    }

    private var autoPlay: Boolean = true
    private lateinit var viewModel: MainVideoViewModel
    private var radioId: Long? = null
    private var streamId: Long? = null
    private var streamUrl: String? = null
    private lateinit var handler: Handler
    private var _binding: VideoMainBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it elsewhere throws.
     */
    private val binding get() = _binding!!
    private val tracker: Tracker = ServiceLocator.tracker
    /**
     * Set in onMediaPlaybackControllerReady; while null, onVideoReady does nothing and
     * stopPlayback stops nothing.
     */
    private var mpController: MediaPlayback? = null
    private var playerView: PlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Bundle.getLong gives 0 for an absent key, so a URL-only fragment gets radioId 0 and
            // streamId 0 rather than null.
            radioId = it.getLong("key_radio_id")
            streamId = it.getLong("key_stream_id")
            streamUrl = it.getString("key_stream")
            autoPlay = it.getBoolean("key_auto_play")
        }

        // Forces autoPlay on whatever the argument said; only saved state below can turn it off
        // again.
        autoPlay = true
        handler = Handler(Looper.getMainLooper())

        // onSaveInstanceState never writes the stream id, so after a restore streamId reads 0 and
        // onVideoReady falls back to the radio's video link.
        if (savedInstanceState != null) {
            radioId = savedInstanceState.getLong("key_radio_id")
            streamId = savedInstanceState.getLong("key_stream_id")
            streamUrl = savedInstanceState.getString("key_stream")
            autoPlay = savedInstanceState.getBoolean("key_auto_play", autoPlay)
        }

        initViewModel(radioId)
    }

    private fun initViewModel(radioId: Long?) {
        viewModel = ViewModelProvider(
            this,
            MainVideoViewModel.MainVideoViewModelFactory(radioId, ServiceLocator.radiosRepository)
        )
            .get(MainVideoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VideoMainBinding.inflate(inflater, container, false)
        binding.setViewModel(object : VideoViewModel() {})
        // The layout is a bare frame; the video shows in a PlayerView added to it.
        playerView = PlayerView(requireContext()).also { (binding.root as ViewGroup).addView(it) }

        // With a URL, any emission, null included, tries playback; without one, a null radio stops
        // playback.
        viewModel.getRadio().observe(viewLifecycleOwner) {
            if (streamUrl != null) {
                onVideoReady()
            } else if (it != null) {
                onVideoReady()
            } else {
                stopPlayback()
            }
        }

        showFullscreenLayout()

        return binding.root
    }

    override fun onMediaPlaybackControllerReady(mpController: MediaPlayback) {
        this.mpController = mpController
        // Called again once the player has connected: the view shows it and the video is asked for.
        playerView?.player = mpController.getPlayer()
        // The player can still be null on the first call; playback is requested only once both the
        // view and a player exist.
        if (playerView != null && mpController.getPlayer() != null) onVideoReady()
    }

    override fun showNormalLayout() {
        Logger.d("MVFrag", "MVFrag prepareForPortrait")
    }

    override fun showFullscreenLayout() {
        Logger.d("MVFrag", "MVFrag prepareForLandscape")
    }

    override fun setControlsVisible(visible: Boolean) {
    }

    /**
     * Drops pending callbacks, then posts the stop to the main thread and turns autoPlay off so
     * later onVideoReady calls return early.
     */
    private fun stopPlayback() {
        handler.removeCallbacksAndMessages(null)
        handler.post {
            try {
                autoPlay = false
                mpController?.stop()
            } catch (e: Exception) {
                Logger.error("MainVideoFrag", "Error stopping video", e)
            }
        }
    }

    override fun isMediaPlaying(): Boolean {
        // Always true, so whenever these are the controls VideoActivity finds, leaving the app
        // enters picture-in-picture.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // A stop posted by stopPlayback but not yet run is discarded here.
        handler.removeCallbacksAndMessages(null)
    }

    override fun resetPlayer(keepPlaying: Boolean) {
        autoPlay = false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (!requireActivity().isChangingConfigurations) {
            Logger.d("FragLifecycle", "MainVideoFragment OnDestroyView not changingConfigurations")
        }

        _binding?.setViewModel(null)
        _binding = null
        // The view is detached from the player before the reference is dropped.
        playerView?.player = null
        playerView = null
    }

    override fun onPause() {
        super.onPause()
        if (!RadioUtils.isTablet()) {
            // The result is not used.
            requireActivity().isChangingConfigurations
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen views are logged only when the resume is not part of a configuration change.
        if (!isActivityChangingConfigurations()) {
            tracker.logScreen("VideoFull", VideoFragment::class.java.simpleName)
        }
        // Phones retry playback on every resume, tablets on every start.
        if (!RadioUtils.isTablet()) {
            onVideoReady()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        radioId?.let {
            outState.putLong("key_radio_id", it)
        }
        streamUrl?.let {
            outState.putString("key_stream", it)
        }
        outState.putBoolean("key_auto_play", autoPlay)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the clear in onStop, so the screen stays on only while the fragment is
        // started.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (RadioUtils.isTablet()) {
            onVideoReady()
        }
    }

    override fun onStop() {
        super.onStop()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (RadioUtils.isTablet()) {
            // The result is not used.
            requireActivity().isChangingConfigurations
        }
    }

    /**
     * Plays the given stream, else the radio's video, else the URL, unless autoPlay is off or that
     * link is already playing.
     */
    fun onVideoReady() {
        val controller = mpController ?: return
        if (!autoPlay) return
        // A positive streamId is looked up through the controller's stream pair. Otherwise the
        // radio's video link is used. Failing that, a link with id 0 is built from the URL. With
        // none of these the method returns.
        val link = streamId?.takeIf { it > 0 }?.let { controller.getStreamPair(it)?.get(it) }
            ?: viewModel.getRadio().value?.findStreamingLink(true, StreamingLink.StreamType.video)
            ?: streamUrl?.let { StreamingLink(0, it, StreamingLink.StreamType.video, null, false, "", 0, null) }
            ?: return
        // Skips a restart when the controller is busy with the same link id, so the repeated calls
        // from lifecycle and observer do not restart the video.
        if (controller.isBusy() && controller.getCurrentMediaId() == link.id) return
        controller.playStreamLink(link)
    }

}
