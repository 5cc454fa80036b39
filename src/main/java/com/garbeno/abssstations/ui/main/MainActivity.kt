/*
 * Hosts the main screen. It builds a MainViewModel for the current radio id, binds that model and
 * this activity into the data-binding layout, and routes bottom-bar and fragment events through
 * the inherited navigator. Categories reach both the navigator and the bottom nav view twice: once
 * from the flow's current value in onCreate, then on each emission while the activity is STARTED.
 * LiveData observers react to item clicks, radio changes and loading state by navigating, toggling
 * playback and switching language. The radio id and selected tab index survive recreation through
 * the saved bundle.
 */
package com.garbeno.abssstations.ui.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.PlaybackException
import app.base.BaseActivity
import com.garbeno.abssstations.media.PlaybackService
import com.garbeno.abssstations.view.BaseTopBarView
import com.garbeno.abssstations.view.TopBarListener
import app.binding.MainBottomBaseBinding
import kotlinx.coroutines.launch
import logging.Logger
import app.radio.AppView
import app.radio.MoreItem
import mz.radio.miramar.R
import app.navigation.NavItemsView
import app.navigation.NavViewItem
import app.navigation.NavigationListener
import app.playback.PlaybackState
import app.services.ServiceLocator
import utils.AppConfig
import utils.DialogUtils
import common.NetworkStatus
import ui.home.video.HomeVideoFragment

class MainActivity :
    BaseActivity(),
    TopBarListener,
    NavigationListener {
    private lateinit var binding: MainBottomBaseBinding
    private lateinit var viewModel: MainViewModel
    /**
     * Only overwritten from the saved bundle. It is the id handed to the view model factory and
     * written back in onSaveInstanceState.
     */
    private var currentRadioId = AppConfig.defaultRadioId

    private fun createViewModel(radioId: Long) {
        val viewModelFactory = MainViewModel.ViewModelFactory(radioId, ServiceLocator)
        // The provider is scoped to this activity, so an existing MainViewModel is reused after
        // recreation and the factory's radioId only matters on first creation.
        viewModel = ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]
    }

    private fun handleNavigation(data: MoreItem) {
        navigator.onMoreItemClicked(data)
    }

    private fun updateNavItems(categories: List<AppView>?) {
        // Each AppView becomes a NavViewItem with its id and title. A null list yields an empty
        // list, which still gets pushed to the nav view.
        val navItems = ArrayList<NavViewItem>()
        categories?.let {
            for (c in categories) {
                navItems.add(NavViewItem(c.id, c.title))
            }
        }

        // navView is nullable, so neither the items nor the selection below are applied when it is
        // null.
        navView?.setNavItems(navItems)

        // Select the current item
        navView?.setItemSelected(navigator.getSelectedIndex(), false)
    }

    override fun onIntentLaunched(intent: Intent) {
        // Do nothing.
    }

    override fun onVideoOpened(url: String) {
        mediaPlayback.togglePlayback()
    }

    override fun initBindings() {
        // Reads binding, so this must run only after onCreate has assigned it.
        super.initBindings()
        navigator.setView(navView)
        binding.arBottomView.setListener(navigator)
    }

    override val navView: NavItemsView?
        get() = binding.arBottomView

    /**
     * In both branches playback is toggled first. When starting, the connectivity check comes
     * afterward and only shows a dialog; the toggle is not reverted when offline.
     */
    override fun onPlayToggled(forcePlay: Boolean) {
        if (mediaPlayback.isPlayerPlaying()) {
            mediaPlayback.togglePlayback()
        } else {
            mediaPlayback.togglePlayback()
            val isConnected = NetworkStatus.isOnline(applicationContext)
            if (!isConnected) {
                DialogUtils.showDialog(
                    this,
                    "",
                    localizer.connectionError,
                    getString(android.R.string.ok),
                    true,
                    null,
                )
            }
        }
    }

    override fun onAudioRequested(id: Long) {
    }

    override fun onMenuRequested() {
    }

    override fun onPlayerError(error: PlaybackException) {
        DialogUtils.showDialog(
            this,
            "",
            getString(R.string.something_went_wrong_string),
            getString(android.R.string.ok),
            true,
            null,
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from request code 234 selects the first navigator index.
        if (requestCode == 234) {
            navigator.selectIndex(0, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in place before any content is
        // inflated.
        this.setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // binding must be assigned here, before initBindings, which reads binding.arBottomView.
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        initBindings()

        // Set the listener for our fragment controller
        navigator.setListener(this)

        // The keys match onSaveInstanceState. Missing values fall back to the default radio id and
        // index 0. A fresh start shows home instead.
        if (savedInstanceState != null) {
            currentRadioId = savedInstanceState.getLong("current_radio_id", AppConfig.defaultRadioId)
            val index = savedInstanceState.getInt("current_frag_index", 0)
            navigator.setSelectedIndex(index)
        } else {
            navigator.showHome()
        }

        // Created only after currentRadioId is restored, so the factory receives the saved id.
        createViewModel(currentRadioId)

        binding.setPresenter(viewModel)
        binding.setListener(this)

        // Set the initial categories
        val categories = viewModel.categories.value
        navigator.setItems(categories)

        // Load the categories
        updateNavItems(categories)

        // Bind the presenter data
        lifecycleScope.launch {
            // The block passed to repeatOnLifecycle is executed when the lifecycle
            // is at least STARTED and is cancelled when the lifecycle is STOPPED.
            // It automatically restarts the block when the lifecycle is STARTED again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Safely collect the categories when the lifecycle is STARTED
                // and stops collection when the lifecycle is STOPPED
                launch {
                    viewModel.categories.collect {
                        navigator.setItems(it)
                        updateNavItems(it)
                    }
                }

                // Other flow collection can also be launched in their own launch block
            }
        }

        viewModel.itemClicks.observe(this) {
            handleNavigation(it)
        }

        // LiveData replays its latest value to a new observer. Each delivered radio, including the
        // one delivered after recreation, toggles playback and sets the localizer language from
        // its lang.
        viewModel.currentRadio.observe(this) {
            mediaPlayback.togglePlayback()
            localizer.setLanguage(it.lang)
        }

        viewModel.loadingState.observe(this) {
            if (it) {
                // After 400 ms on the main looper, playback is started through onPlayToggled and
                // the loading flag is cleared. This runs only for true values.
                Handler(Looper.getMainLooper()).postDelayed({
                    onPlayToggled(true)
                    viewModel.hideLoading()
                }, 400)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("MainActivity - onDestroy")
        // The playback service is stopped whenever this activity is destroyed.
        val serviceIntent = Intent(this, PlaybackService::class.java)
        stopService(serviceIntent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("current_radio_id", currentRadioId)
        outState.putInt("current_frag_index", navigator.getSelectedIndex())
    }

    override fun onFragmentShown(fragment: Fragment?) {
        // Only HomeVideoFragment may rotate with the sensor. Every other fragment, and null, locks
        // the screen to portrait.
        val orientation =
            if (fragment is HomeVideoFragment) {
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        requestedOrientation = orientation
    }

    override fun onPlaybackStateChanged(playbackState: PlaybackState) {
        (binding.topBarView as? BaseTopBarView)?.setPlaybackState(playbackState)
    }

    override fun onPlaybackErrorDismissed(error: PlaybackException?) {
    }

    companion object
}
