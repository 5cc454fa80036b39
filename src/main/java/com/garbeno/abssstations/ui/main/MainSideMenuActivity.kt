/*
 * Hosts the app's main screen. It combines a drawer-style navigation whose items come from the
 * view model's categories, a toolbar, a mini player and video controls fragments, all driven by
 * the media playback object from the base activity. onCreate must build the binding before
 * anything uses requireBinding, and onDestroy clears it again. It then wires the view model, the
 * playback listener and the navigator, restores state or shows home, and starts the subscriptions.
 * Listener callbacks update the top bar labels and the orientation, while the state flow,
 * collected while the activity is STARTED, shows or hides the mini player.
 */
package com.garbeno.abssstations.ui.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.PlaybackException
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.base.BaseActivity
import com.garbeno.abssstations.manager.CastManager
import com.garbeno.abssstations.view.TopBarCallback
import com.google.android.gms.cast.framework.CastButtonFactory
import com.garbeno.abssstations.view.TopBarListener
import app.binding.MainDrawerBaseBinding
import app.ui.extensions.fadeIn
import app.ui.extensions.fadeOut
import app.ui.extensions.findVideoControls
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import app.radio.AppView
import app.radio.MoreItem
import mz.radio.miramar.R
import app.navigation.NavViewItem
import app.navigation.NavigationListener
import app.playback.PlaybackState
import app.services.PipController
import app.services.ServiceLocator
import utils.AppConfig
import utils.DialogUtils
import ui.home.video.VideoControls

/**
 * Implements both the top bar listener and the navigation listener, so navigator and top bar
 * callbacks land in the overrides below.
 */
class MainSideMenuActivity : BaseActivity(),
    TopBarListener, NavigationListener {
    /**
     * Nullable so onDestroy can drop the view tree; it is assigned in onCreate.
     */
    private var binding: MainDrawerBaseBinding? = null
    private lateinit var viewModel: MainViewModel
    private var menuItem: MenuItem? = null
    /**
     * Saved and restored under current_radio_id. The view model factory receives the value held
     * before restoration, because the view model is created before the bundle is read.
     */
    private var currentRadioId: Long = AppConfig.defaultRadioId
    private val chromecastReporter = ServiceLocator.chromecastReporter
    /**
     * Built with this activity. onUserLeaveHint asks it to enter picture-in-picture, and
     * onPictureInPictureModeChanged reports each mode change to it.
     */
    private val pipHelper = PipController(this)

    // Main-thread handler for posting player actions.
    private val handler = Handler(Looper.getMainLooper())

    // Non-null access to the binding while the activity is alive
    private val requireBinding: MainDrawerBaseBinding
        get() = binding!!

    override fun onIntentLaunched(intent: Intent) {
    }

    override fun onVideoOpened(url: String) {
    }

    /**
     * Fullscreen mode hides the toolbar and separator and switches every attached VideoControls
     * fragment to its fullscreen layout; showChrome reverses each of these steps.
     */
    override fun hideChrome() {
        super.hideChrome()
        requireBinding.toolbar?.visibility = View.GONE
        requireBinding.topSeparator?.visibility = View.GONE

        for (fragment in supportFragmentManager.fragments) {
            if (fragment is VideoControls) {
                fragment.showFullscreenLayout()
            }
        }
    }

    override fun showChrome() {
        super.showChrome()
        requireBinding.toolbar?.visibility = View.VISIBLE
        requireBinding.topSeparator?.visibility = View.VISIBLE

        for (fragment in supportFragmentManager.fragments) {
            if (fragment is VideoControls) {
                fragment.showNormalLayout()
            }
        }
    }

    /**
     * Hands the navigation items view to the navigator after the base setup; onCreate calls this
     * before the navigator gets its listener or items.
     */
    override fun attachNavigation() {
        super.attachNavigation()
        navigator.setView(navItemsView)
    }

    // Mini player animations
    fun animateMiniPlayer(show: Boolean, animate: Boolean) {
        // With animate set, a bottom slide is scheduled before the visibility change below, so the
        // framework records the scene both before and after the fade. Without animate, only the
        // fade runs.
        if (animate) {
            // Slide animation logic
            val transition = TransitionSet()
            val slide: Transition = Slide(Gravity.BOTTOM)
            requireBinding.miniPlayer?.let { slide.addTarget(it) }
            transition.setOrdering(TransitionSet.ORDERING_TOGETHER).addTransition(slide)
            // When mainContent is absent, no transition starts and only the fade below takes
            // effect.
            requireBinding.mainContent?.let { TransitionManager.beginDelayedTransition(it, transition) }
        }

        if (show) {
            requireBinding.miniPlayer?.fadeIn(true)
        } else {
            requireBinding.miniPlayer?.fadeOut(true)
        }
    }

    /**
     * Each shown fragment re-evaluates the allowed orientation, using that fragment directly
     * instead of searching for video controls.
     */
    override fun onFragmentShown(fragment: Fragment?) {
        updateRequestOrientation(fragment)
    }

    /**
     * Passing null makes updateRequestOrientation look up the video controls fragment itself, so a
     * change between an audio and a video stream updates rotation.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState) {
        Logger.d("MSActivity", "onPlaybackStateChanged " + playbackState.name)
        requireBinding.topBarLabels?.setPlaybackState(playbackState)
        updateRequestOrientation(null)
    }

    override fun onPlayToggled(forcePlay: Boolean) {
        // A forced play (the stations list's loading) first stops what plays, so the current
        // radio starts.
        if (forcePlay && mediaPlayback.isBusy()) mediaPlayback.stop()
        mediaPlayback.togglePlayback()
    }

    override fun onAudioRequested(id: Long) {
        // The video player is reset before audio starts. playById is posted to the main looper so
        // it runs after this callback returns, and it is dropped if onDestroy clears the handler
        // first.
        findVideoControls()?.resetPlayer(true)
        handler.post { mediaPlayback.playById(id) }
    }

    fun onCloseClicked() {
    }

    /**
     * Shows a generic error dialog with an empty title and an OK button; the other error callback
     * shows the localizer's message instead.
     */
    override fun onPlayerError(error: PlaybackException) {
        DialogUtils.showDialog(this, "", getString(R.string.something_went_wrong_string), getString(android.R.string.ok), true,
            null);
    }

    override fun onPlayerErrorMessage(error: PlaybackException) {
        DialogUtils.showDialog(this, "", this.localizer.errorMessage, getString(android.R.string.ok), true, null)
    }


    // Activity result handling
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request code 234 reselects the first navigation item, whatever its result
        // code or data.
        if (requestCode == 234) {
            navigator.selectIndex(0, true)
        }
    }

    // Lifecycle and MVVM setup
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before inflation, so the layout is inflated
        // with it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        Logger.d(
            "FragLifecycle",
            "MainActivity onCreate savedInstanceState != null? " + (savedInstanceState != null)
        )
        // From here until onDestroy, requireBinding returns this binding; any access before this
        // line throws.
        binding = DataBindingUtil.setContentView(this, layoutId)
        requireBinding.lifecycleOwner = this
        // CastManager observes the activity lifecycle from here on and is built with the
        // application context, not the activity.
        lifecycle.addObserver(CastManager(applicationContext))

        // Initialize ViewModel
        viewModel = ViewModelProvider(
            this, MainViewModel.ViewModelFactory(currentRadioId, ServiceLocator)
        )[MainViewModel::class.java]

        // Registered before navigation is attached, so playback callbacks reach this activity's
        // overrides.
        mediaPlayback.setListener(this)

        attachNavigation()
        navigator.setListener(this)

        // Handle savedInstanceState
        if (savedInstanceState != null) {
            // A restored activity returns to the radio id and navigation index written by
            // onSaveInstanceState; a fresh start shows home instead.
            currentRadioId =
                savedInstanceState.getLong("current_radio_id", AppConfig.defaultRadioId)
            val currentFragmentIndex = savedInstanceState.getInt("current_frag_index", 0)
            navigator.setSelectedIndex(currentFragmentIndex)
        } else {
            navigator.showHome()
        }

        // Data binding
        requireBinding.setPresenter(viewModel)
        requireBinding.setListener(this)

        // Load initial navigation items
        val categories: List<AppView>? = viewModel.categories.value
        // Uses whatever value categories holds right now, which may be null. In that case
        // updateNavItems builds an empty list, and the collector in subscribeUI fills it in later.
        navigator.setItems(categories)
        updateNavItems(categories)
        // The mini player's action replays the last stream link. Its toggle always stops playback,
        // and it hides the mini player only when toggled is true.
        requireBinding.miniPlayer?.listener = object : TopBarCallback {
            override fun onAction() {
                val lastStreamLinkId = mediaPlayback.lastStreamLinkId
                // Without a last stream link id this callback does nothing.
                if (lastStreamLinkId != null) {
                    mediaPlayback.playById(lastStreamLinkId)
                }
            }

            override fun onToggled(toggled: Boolean) {
                mediaPlayback.stop()
                if (toggled) {
                    animateMiniPlayer(false, true)
                }
            }
        }

        // Setup MVVM-specific UI subscriptions
        setupToolbar()
        // Subscriptions start last, after the binding, navigator and toolbar are in place.
        subscribeUI()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.main_menu, menu)
        // Kept only so onDestroy can clear it; the cast media route button lives in the main_menu
        // item.
        menuItem = CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, R.id.media_route_menu_item)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("FragLifecycle", "MainActivity onDestroy")

        // Rotation recreates this activity (video can use the full sensor), so the Chromecast
        // reporter is released only when the activity is really finishing, not when it is being
        // recreated for a configuration change.
        if (!isChangingConfigurations) {
            // Called at most once per real finish, because a recreated activity skips this branch.
            chromecastReporter.release()
        }

        // Drops pending posts such as a queued playById, so none of them run after destruction.
        handler.removeCallbacksAndMessages(null)
        binding?.setListener(null)
        // After this, requireBinding throws, so nothing may touch the binding once the activity is
        // destroyed.
        binding = null
        menuItem = null
    }

    override fun onPause() {
        super.onPause()
        Logger.d("FragLifecycle", "MainActivity onPause")
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Both entering and leaving picture-in-picture are passed on to the controller.
        pipHelper.notifyEnteringPip(isInPictureInPictureMode)
    }

    override fun onResume() {
        super.onResume()
        Logger.d("FragLifecycle", "MainActivity onResume")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both keys are read back in onCreate, with defaults of AppConfig.defaultRadioId and 0.
        outState.putLong("current_radio_id", currentRadioId)
        outState.putInt("current_frag_index", navigator.getSelectedIndex())
    }

    override fun onStart() {
        super.onStart()
        Logger.d("FragLifecycle", "MainActivity onStart")
    }

    override fun onStop() {
        super.onStop()
        Logger.d("FragLifecycle", "MainActivity onStop")
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Enters picture-in-picture only if a video controls fragment exists, reports media
        // playing and the resolved stream link is video. Audio or a stopped player leaves the app
        // normally.
        val fragment = findVideoControls()
        if (fragment != null) {
            if (fragment.isMediaPlaying()) {
                val currentMedia = mediaPlayback.resolveStreamLink()
                if (currentMedia != null && currentMedia.isVideo) pipHelper.enterPictureInPicture()
            }
        }
    }

    private fun handleNavigation(item: MoreItem) {
        // Forwards a more item clicked in the view model to the navigator.
        navigator.onMoreItemClicked(item)
    }

    private fun setupToolbar() {
        setSupportActionBar(requireBinding.toolbar)

        val actionBar = supportActionBar
        // Hides the default title; if no action bar was set, nothing changes.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Maps each category to a nav item by id and title, in order, and a null list yields an empty
     * menu. The navigator's current selection is then marked again, so the rebuilt list keeps it
     * highlighted.
     */
    private fun updateNavItems(categories: List<AppView>?) {
        val navItems = ArrayList<NavViewItem>()
        categories?.forEach { category ->
            navItems.add(NavViewItem(category.id, category.title))
        }

        // Update navigation view
        navItemsView?.setNavItems(navItems)
        navItemsView?.setItemSelected(navigator.getSelectedIndex(), false)
    }

    private fun subscribeUI() {
        lifecycleScope.launch {
            // Both collectors run only while the activity is at least STARTED. They are cancelled
            // on stop and launched again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.categories.collect { categories ->
                        navigator.setItems(categories)
                        updateNavItems(categories)
                    }
                }

                launch {
                    // collectLatest cancels the handling of an older state once a newer one
                    // arrives. The mini player shows only when both flags are true; for example,
                    // hasStream true with hasAudioStream false hides it.
                    this@MainSideMenuActivity.mediaPlayback.getStateFlow().collectLatest { state ->
                        requireBinding.miniPlayer?.state = state
                        if (state.hasStream && state.hasAudioStream) {
                            this@MainSideMenuActivity.animateMiniPlayer(true, true)
                        } else {
                            this@MainSideMenuActivity.animateMiniPlayer(false, true)
                        }
                    }
                }
            }
        }

        // LiveData observers follow this activity's lifecycle and are removed on destroy.
        viewModel.itemClicks.observe(this) { item ->
            handleNavigation(item)
        }

        viewModel.currentRadio.observe(this) { radio ->
            localizer.setLanguage(radio!!.lang)
        }

        // Each true loading state schedules, 400 ms later, a forced play that stops any busy
        // playback first, then hides the loading state. A false state does nothing.
        viewModel.loadingState.observe(this) { state ->
            if (state) {
                Handler(Looper.getMainLooper()).postDelayed({
                    onPlayToggled(true)
                    viewModel.hideLoading()
                }, 400)
            }
        }
    }

    // Allows free rotation only while a video fragment shows a video
    private fun updateRequestOrientation(fragment: Fragment?) {
        // An explicit fragment wins; with null, the lookup finds the video controls fragment, if
        // any.
        val currentFragment = fragment ?: findVideoControls()

        // For example, video controls showing an audio stream, or a null stream link, give
        // PORTRAIT, and any other fragment also gives PORTRAIT. Only a video stream in video
        // controls gives FULL_SENSOR.
        val requestOrientation = if (currentFragment is VideoControls) {
            val currentMedia = mediaPlayback.resolveStreamLink()
            if (currentMedia != null && currentMedia.isVideo) {
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        Logger.d("MPlayback", "updateRequestOrientation : $requestOrientation")

        // Set the screen orientation
        setRequestedOrientation(requestOrientation)
    }
}
