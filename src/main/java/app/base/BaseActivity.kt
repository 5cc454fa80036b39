/*
 * Gives every activity one shared MediaPlayback that is connected to PlaybackService from onStart
 * and released in onStop. Fragments implementing MediaPlaybackListener receive it when they attach
 * and again once the controller connects. The side menu adapter is built lazily from the drawer
 * binding and handed to NavPresenter by attachNavigation, which subclasses reach through
 * initBindings. PlaybackListener events are routed to open hooks, and both error paths end in
 * onPlayerError by default.
 */
package app.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.media3.common.PlaybackException
import androidx.media3.session.MediaController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MainDrawerBaseBinding
import app.navigation.NavItemsView
import app.navigation.NavPresenter
import app.navigation.SideMenuAdapter
import app.playback.MediaPlayback
import app.playback.connectMediaPlayback
import app.playback.PlaybackListener
import app.playback.PlaybackState
import app.services.ServiceLocator
import app.util.VideoHost
import com.google.common.util.concurrent.ListenableFuture
import locale.Localizer
import services.MainNavigation

/**
 * Base of the app's activities: the layout of the navigation style, the navigation presenter, the
 * side menu, the player connected to PlaybackService and the texts in the radio's language.
 */
open class BaseActivity : AppCompatActivity(), PlaybackListener, VideoHost {

    /** Layout of the navigation style the app's start read (MainNavigation.layout). */
    val layoutId: Int
        get() = MainNavigation.layout.layoutRes

    /**
     * One presenter per activity, shared by attachNavigation and the side menu's row callback.
     */
    val navigator: NavPresenter by lazy { NavPresenter(this) }

    /**
     * Built on first use from ServiceLocator, which RadioApplication.onCreate fills before any
     * activity runs.
     */
    val mediaPlayback: MediaPlayback by lazy {
        MediaPlayback(ServiceLocator.streamPairManager, ServiceLocator.appReporter)
    }

    val localizer: Localizer
        get() = Localizer.getInstance("pt")

    /**
     * Non-null exactly while a connection is pending or held, so attachPlayer and detachPlayer use
     * it as the connected flag.
     */
    private var controllerFuture: ListenableFuture<MediaController>? = null
    /**
     * Created once by navItemsView and kept for the activity's life. It stays null in layouts
     * without the drawer.
     */
    private var sideMenu: SideMenuAdapter? = null

    /** The side-menu layout's binding; null in the other layouts. */
    private val drawerBinding: MainDrawerBaseBinding?
        get() = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
            ?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) } as? MainDrawerBaseBinding

    /** The side menu: the drawerList rows; a picked row selects its section and closes the drawer. */
    val navItemsView: NavItemsView?
        get() {
            if (sideMenu == null) {
                // Without the drawer layout nothing is cached, so every later read checks again.
                val binding = drawerBinding ?: return null
                // The callback captures this binding, so it always closes the drawer that was
                // present when the menu was built.
                sideMenu = SideMenuAdapter { index ->
                    navigator.selectItem(index)
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                }
                // The adapter is attached to drawerList only when it is created. Later reads
                // return the cached adapter.
                binding.drawerList.layoutManager = LinearLayoutManager(this)
                binding.drawerList.adapter = sideMenu
            }
            return sideMenu
        }

    /** The view listing the sections. */
    open val navView: NavItemsView?
        get() = navItemsView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate so that restored fragments get the player too.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? MediaPlaybackListener)?.onMediaPlaybackControllerReady(mediaPlayback)
        }
        super.onCreate(savedInstanceState)
        // Playback state changes and errors reach this activity through the PlaybackListener
        // overrides below.
        mediaPlayback.setListener(this)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start. The guard in attachPlayer keeps it to one connection.
        attachPlayer()
    }

    override fun onStop() {
        // The player is released before super.onStop, so no controller outlives the visible
        // period.
        detachPlayer()
        super.onStop()
    }

    /** Runs once the content view is set. */
    open fun initBindings() {
        attachNavigation()
    }

    open fun attachNavigation() {
        navigator.setView(navView)
    }

    open fun onMenuRequested() {
        // Does nothing in layouts without the drawer, because drawerBinding is null there.
        drawerBinding?.drawerLayout?.openDrawer(GravityCompat.START)
    }

    /**
     * Hides the status and navigation bars together through the window's insets controller.
     */
    override fun hideChrome() {
        WindowCompat.getInsetsController(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
    }

    override fun showChrome() {
        WindowCompat.getInsetsController(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    /** The other screens keep their chrome. */
    override fun pauseHost() = showChrome()

    /** A video resumed in landscape shows alone. */
    override fun resumeHost() = applyConfiguration(resources.configuration)

    /** Landscape shows the video alone. */
    open fun applyConfiguration(configuration: Configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) hideChrome() else showChrome()
    }

    /** Connects the player to PlaybackService through a MediaController. */
    open fun attachPlayer() {
        // A second start while a connection is pending or held does nothing.
        if (controllerFuture != null) return
        // Fragments that are already attached got the playback before it had a player. This pass
        // hands it to them again once the controller is connected.
        controllerFuture = connectMediaPlayback(this, mediaPlayback) {
            for (fragment in supportFragmentManager.fragments) {
                (fragment as? MediaPlaybackListener)?.onMediaPlaybackControllerReady(mediaPlayback)
            }
        }
    }

    open fun detachPlayer() {
        val future = controllerFuture ?: return
        // Cleared first so that the next onStart connects again.
        controllerFuture = null
        // The playback drops the controller before release, so it stops driving a player that is
        // going away.
        mediaPlayback.setPlayer(null)
        // If the connection has not finished, releasing cancels it, and the listener in
        // connectMediaPlayback then skips setPlayer.
        MediaController.releaseFuture(future)
    }

    /**
     * PlaybackListener callbacks are forwarded to the open hooks, so subclasses override the hooks
     * rather than the interface methods.
     */
    override fun onStateChanged(state: PlaybackState) = onPlaybackStateChanged(state)

    override fun onPlaybackFailed(error: PlaybackException) = onPlayerFatalError(error)

    override fun onAlternateUnavailable(error: PlaybackException) = onPlayerErrorMessage(error)

    open fun onPlaybackStateChanged(playbackState: PlaybackState) {}

    /**
     * Does nothing by default. Both the fatal path and the alternate-unavailable path end here
     * unless a subclass overrides them.
     */
    open fun onPlayerError(error: PlaybackException) {}

    /** Playback failed with no stream to fall back on. */
    open fun onPlayerFatalError(error: PlaybackException) = onPlayerError(error)

    /** Playback failed on both streams of the pair. */
    open fun onPlayerErrorMessage(error: PlaybackException) = onPlayerError(error)

    open fun onPlaybackErrorDismissed(error: PlaybackException?) {}
}
