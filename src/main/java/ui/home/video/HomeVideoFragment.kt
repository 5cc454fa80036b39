/*
 * Shows the current radio's video stream in a player view, with themed colors, a wallpaper and an
 * optional footer web page, and switches between a margined 16:9 layout and a full-screen one.
 * onCreateView takes the activity's MediaPlayback first, then sets up the player view's listener,
 * the web view, a player-state collector and the currentRadio observer, all of which reach the
 * controller through mpController. The host drives layout and control changes through the
 * VideoControls methods, while onPause or onStop stop video playback unless the activity is only
 * changing configuration. onDestroyView clears the controller, handler and binding, so binding
 * must not be read after it.
 */
package ui.home.video

import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.base.BaseFragment
import app.binding.FragmentHomeVideoBinding
import logging.Logger
import app.playback.MediaPlayback
import app.playback.StreamPairListener
import app.radio.StreamingLink
import app.ui.extensions.isLandscape
import app.ui.extensions.requireBaseActivity
import app.util.DisplayUtils
import app.util.StreamOpener
import app.util.VideoHost
import app.util.ViewUtils
import core.ImageViewModel
import com.garbeno.abssstations.ui.main.MainViewModel
import com.garbeno.abssstations.ui.video.VideoActivity
import com.garbeno.domain.data.StreamPair
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeVideoFragment: BaseFragment(), VideoControls {
    private var _binding: FragmentHomeVideoBinding? = null
    private var mpController: MediaPlayback? = null
    private var handler: Handler? = null
    /**
     * activityViewModels gives this fragment the same MainViewModel instance as its activity.
     */
    private val viewModel: MainViewModel by activityViewModels()
    private val wallpaperPlaceholder get() = viewModel.settingsHolder.wallpaperPlaceholder

    /**
     * Resolved from the host activity on first use, so it must not be read before the fragment is
     * attached.
     */
    private val videoHost: VideoHost by lazy { requireBaseActivity() }

    /**
     * Display width in pixels, read once by lazy and never refreshed, so later calls to
     * showNormalLayout keep using the width from the first read.
     */
    private val screenWidth: Int by lazy {
        val size = Point()
        requireActivity().windowManager.defaultDisplay.getSize(size)
        size.x
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Enabled for the fragment's whole life: in landscape, back leaves full screen instead of
     * closing the activity.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isLandscape(requireBaseActivity())) {
                videoHost.showNormal(false)
            } else {
                requireActivity().finish()
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeVideoBinding.inflate(inflater, container, false)
        // The main looper makes posted playback calls run on the UI thread; onDestroyView drops it.
        handler = Handler(Looper.getMainLooper())

        // set defaults
        binding.firstColor = viewModel.settingsHolder.firstColor
        binding.secondColor = viewModel.settingsHolder.secondColor
        binding.viewModel = ImageViewModel(null, wallpaperPlaceholder)

        // Runs before the listener and the collector below are set up, so both see the activity's
        // controller.
        onMediaPlaybackControllerReady(requireBaseActivity().mediaPlayback)

        binding.mediaPlayerView.listener = object : StreamPairListener {

            override fun onStreamPairChanged(pair: StreamPair?) {
                // Stops the old stream first, and attaches the controller's player only when the
                // view has none yet.
                mpController?.stop()
                if (binding.mediaPlayerView.player == null) {
                    binding.mediaPlayerView.player = mpController?.getPlayer()
                }
                // Posting defers the start to a later main-thread turn, after stop() has returned;
                // a null pair or a pair with no primary link starts nothing.
                handler?.post {
                    pair?.primary?.let { mpController?.playStreamLink(it) }
                }
            }

            override fun onFullscreenChanged(isFullscreen: Boolean) {
                Logger.d("MPlayerView", "onFullscreenButtonClicked: isFullscreen: $isFullscreen")
                if (isFullscreen) {
                    videoHost.showFullscreen()
                } else {
                    videoHost.showNormal(false)
                }
            }
        }

        // The footer page may need JavaScript and DOM storage; the view stays hidden until the
        // observer finds a footer.
        binding.webView?.settings?.javaScriptEnabled = true
        binding.webView?.settings?.domStorageEnabled = true
        binding.webView?.visibility = View.GONE
        binding.webView?.webChromeClient = WebChromeClient()
        binding.webView?.webViewClient = object : WebViewClient() {
            // Every link tapped in the footer goes to StreamOpener and is never loaded here
            // (returns true); any exception is logged and swallowed.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                try {
                    val uri: String? = request?.url?.toString()
                    if (uri != null) {
                        StreamOpener.open(requireActivity(), uri)
                    }
                } catch (e: Exception) {
                    Log.e("HVideoFrag", "Error overriding url loading", e)
                }
                return true
            }
        }

        // A null context counts as portrait.
        if (context?.let { isLandscape(it) } == true) {
            showFullscreenLayout()
        } else {
            showNormalLayout()
        }
        // Collects only while the view is STARTED, and collectLatest drops stale states. If the
        // controller is null nothing is collected until the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mpController?.getStateFlow()?.collectLatest { playerState ->
                    if (playerState.hasStream && playerState.hasVideoStream) {
                        binding.mediaPlayerView.player = mpController?.getPlayer()
                    } else {
                        binding.mediaPlayerView.player = null
                    }
                }
            }
        }

        viewModel.currentRadio.observe(viewLifecycleOwner) {
            Log.i("HVideoFrag", "Observer currentRadio")
            binding.firstColor = ViewUtils.pickColor(it.firstColor, viewModel.settingsHolder.firstColor)
            binding.secondColor = ViewUtils.pickColor(it.secondColor, viewModel.settingsHolder.secondColor)
            binding.viewModel = ImageViewModel(it.wallpaperUrl?.let { ImageViewModel.fullUrl(it) }, wallpaperPlaceholder)
            binding.executePendingBindings()

            // Only a video link is looked up; when there is none, the view's stream pair is left
            // as it was.
            val link = it.findStreamingLink(true, StreamingLink.StreamType.video)
            if (link != null) {
                // The pair is looked up by link id; a null pair clears the view's pair and skips
                // playback.
                val pair = mpController?.getStreamPair(link.id)
                binding.mediaPlayerView.streamPair = pair
                if (pair != null) {
                    val currentLink = mpController?.resolveStreamLink()
                    // Playback switches to the pair unless the controller's current link is audio,
                    // so audio already playing keeps playing; a null current link counts as not
                    // audio.
                    if (currentLink?.isAudio != true) {
                        mpController?.playStreamPair(pair)
                    }
                }
            }
            val footer = it.footer
            // A null or blank footer leaves the web view as it was.
            if (!footer.isNullOrBlank()) {
                binding.webView?.visibility = View.VISIBLE
                binding.webView?.loadUrl(footer)
            }
        }

        binding.videoButton?.setOnClickListener { view -> onVideoClick(view) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mpController = null
        // Drops pending posted playStreamLink calls, so none run after the view is gone.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // Detaches listener and player before _binding is cleared, since binding throws
        // afterwards.
        binding.mediaPlayerView.listener = null
        binding.mediaPlayerView.player = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        videoHost.pauseHost()
        binding.mediaPlayerView.hideController()

        // Non-compact screens stop video here on pause, compact ones only in onStop; neither stops
        // during a configuration change or when the current link is not video.
        if (!ViewUtils.isCompact() && !requireActivity().isChangingConfigurations) {
            if (mpController?.resolveStreamLink()?.isVideo == true) {
                mpController?.stop()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        videoHost.resumeHost()
        binding.mediaPlayerView.showController()
    }

    override fun onStop() {
        super.onStop()
        // The view always gives up the player on stop; the collector reattaches it after the next
        // start.
        binding.mediaPlayerView.player = null

        if (ViewUtils.isCompact() && !requireActivity().isChangingConfigurations) {
            if (mpController?.resolveStreamLink()?.isVideo == true) {
                mpController?.stop()
            }
        }
    }

    /**
     * Restarts the current link only when it is video and nothing is playing, so audio or an
     * already running player is left alone.
     */
    override fun onMediaPlaybackControllerReady(mpController: MediaPlayback) {
        Logger.d("MPlayback", "HVF onMediaPlaybackControllerReady called")
        this.mpController = mpController
        val currentLink = mpController.resolveStreamLink()
        if (!isMediaPlaying() && currentLink != null && currentLink.isVideo) {
            mpController.playStreamLink(currentLink)
        }
    }

    /* VideoControls implementation */

    override fun isMediaPlaying(): Boolean {
        return mpController?.isPlayerPlaying() == true
    }

    override fun showNormalLayout() {
        binding.firstColor = viewModel.settingsHolder.firstColor
        val margins = DisplayUtils.dpToPx(16, requireContext())
        // E.g. screenWidth 1080 px with 16 dp = 48 px gives width 1080 - 96 = 984 and height 984 *
        // 9 / 16 = 553 after integer division.
        val playerWidth = screenWidth - margins * 2
        binding.mediaPlayerView.layoutParams.width = playerWidth
        binding.mediaPlayerView.layoutParams.height = playerWidth * 9 / 16
        (binding.mediaPlayerView.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.setMargins(margins, 0, 0, 0)
        }
        binding.mediaPlayerView.fullscreen = false
        binding.placeholderImage?.visibility = View.VISIBLE
        binding.webView?.visibility = View.VISIBLE
    }

    override fun showFullscreenLayout() {
        // Full screen uses a black first color instead of the radio's theme color.
        binding.firstColor = Color.BLACK
        binding.mediaPlayerView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.mediaPlayerView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        (binding.mediaPlayerView.layoutParams as? LinearLayout.LayoutParams)?.let {
            it.setMargins(0, 0, 0, 0)
        }
        binding.mediaPlayerView.fullscreen = true
        binding.placeholderImage?.visibility = View.GONE
        binding.webView?.visibility = View.GONE
    }

    override fun setControlsVisible(visible: Boolean) {
        Logger.d("MPlayerView", "showVideoControls show: $visible")
        if (visible) {
            // Showing refreshes the player view instead of calling showController.
            binding.mediaPlayerView.refreshPlayer()
        } else {
            binding.mediaPlayerView.hideController()
        }
    }

    override fun resetPlayer(clearView: Boolean) {
        // Stops playback; without clearView the view keeps its player.
        mpController?.stop()
        if (clearView) {
            binding.mediaPlayerView.player = null
        }
    }


    override val fragmentName: String
        get() = "HomeVideoFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    private fun onVideoClick(view: View) { // Start VideoActivity
        // Does nothing until a radio has been loaded.
        val radio = viewModel.currentRadio.value ?: return
        VideoActivity.startRadio(requireActivity(), radio.id)
    }

    companion object {
        @JvmStatic
        fun newInstance() = HomeVideoFragment()
    }
}
