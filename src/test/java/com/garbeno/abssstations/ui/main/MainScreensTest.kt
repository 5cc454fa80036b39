/*
 * Each test builds a main activity from the launcher's splash intent and uses runUntil to wait for
 * data-driven UI before it asserts. Tests that change shared state, such as the navigation layout
 * or the pt Localizer, put it back at the end so later tests see the defaults. Activities are torn
 * down by pause, stop and destroy, followed by a main-looper drain, so pending work does not carry
 * into the next test.
 */
package com.garbeno.abssstations.ui.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.garbeno.abssstations.view.ARBottomView
import com.garbeno.abssstations.view.BaseTopBarView
import app.AppLauncher
import app.info.InfoFragment
import app.navigation.NavLayout
import locale.Localizer
import mz.radio.miramar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.runUntil
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import services.MainNavigation
import stub.StubServer

/**
 * The main screens, started as a user starts the app (launcher, then the main activity the
 * nav layout setting picks): the drawer and the tab bar list the current radio's sections in
 * order, picking one shows its fragment, the section survives recreation, and the current radio
 * sets the top bar and the texts' language.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainScreensTest {
    /**
     * A new stub server is started for each test, because JUnit creates a new class instance per
     * test.
     */
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    /**
     * Reads each drawer row's first child as its title TextView. Only rows that are laid out
     * count, so callers wait for childCount first.
     */
    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).map { ((list.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() }

    @Test
    fun drawerListsTheRadiosSectionsAndShowsThePickedOneAfterRecreation() {
        val controller = Robolectric.buildActivity(MainSideMenuActivity::class.java, AppLauncher.launchSplash()).setup()
        var activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.drawerList)
        // Both the adapter's count and the laid-out rows must reach five before titles can read
        // every row.
        runUntil { list.adapter?.itemCount == 5 && list.childCount == 5 }

        assertEquals(listOf("Home", "Stations", "Info", "More", "Message"), titles(list))
        // The options menu holds the cast button.
        assertTrue(shadowOf(activity).optionsMenu.findItem(R.id.media_route_menu_item) != null)

        // Row 2 is Info, following the order just checked.
        list.getChildAt(2).performClick()
        runUntil { activity.supportFragmentManager.findFragmentById(R.id.frame_container) is InfoFragment }

        // recreate destroys and rebuilds the activity, so the new instance is read back and the
        // looper drained before checking that Info and index 2 survived.
        controller.recreate()
        activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frame_container) is InfoFragment)
        assertEquals(2, activity.navigator.getSelectedIndex())
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The side-menu screen from the launcher, with [radioId] made the current radio as a Stations pick does. */
    private fun sideMenuWithRadio(radioId: Long): ActivityController<MainSideMenuActivity> {
        val controller = Robolectric.buildActivity(MainSideMenuActivity::class.java, AppLauncher.launchSplash()).setup()
        val viewModel = androidx.lifecycle.ViewModelProvider(controller.get())[MainViewModel::class.java]
        // The launch's current radio, id 1, must be in place before the switch, so the next wait
        // sees the requested id and not the initial load.
        runUntil { viewModel.currentRadio.value?.id == 1L }
        viewModel.setCurrentRadio(radioId)
        runUntil { viewModel.currentRadio.value?.id == radioId }
        return controller
    }

    @Test
    fun currentRadioSetsTheLanguageAndTheTopBarTitle() {
        val controller = sideMenuWithRadio(2)
        val activity = controller.get()

        // The toolbar's top bar follows MainViewModel.stationState through the layout's binding.
        val topBar = activity.findViewById<Toolbar>(R.id.toolbar).getChildAt(0) as BaseTopBarView
        // The title follows the current radio asynchronously, hence the wait instead of a direct
        // assert.
        runUntil { topBar.title == "TV Miramar" }
        // Picking radio 2 changed the shared pt Localizer's language, so its connection error
        // reads in Spanish.
        assertEquals("Por favor verifique su conexión a internet", Localizer.getInstance("pt").connectionError)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Resets the shared Localizer instance to pt so other tests read the texts they expect.
        Localizer.getInstance("pt").setLanguage("pt")
    }

    @Test
    fun audioSectionOfThePickedRadioPlaysItsStreamFromTheDrawer() {
        // Radio Fronteira has a fifth section "audio:11".
        val controller = sideMenuWithRadio(3)
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.drawerList)
        // The fifth row's title comes from radio 3's audio section.
        runUntil { list.childCount == 5 && titles(list)[4] == "Listen to Radio Miramar" }
        list.getChildAt(4).performClick()
        // Playback is confirmed in two ways: the current media id is 11, and the stub server
        // received the stream's request.
        runUntil { activity.mediaPlayback.getCurrentMediaId() == 11L && server.requests().any { it.path == "/radio1/live.wav" } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bottomBarListsTheRadiosSectionsAndShowsThePickedOne() {
        // The navigation style the app's start read from the nav.layout setting chooses the
        // bottom-bar screen and its layout.
        MainNavigation.layout = NavLayout.BOTTOM_BAR
        try {
            val intent = AppLauncher.launchSplash()
            // With the layout set to BOTTOM_BAR, the launcher's intent names MainActivity.
            assertEquals(MainActivity::class.java.name, intent.component!!.className)
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            val activity = controller.get()
            val bar = activity.findViewById<ARBottomView>(R.id.arBottomView)
            val buttons = listOf(bar.firstButton, bar.secondButton, bar.thirdButton, bar.fourthButton, bar.fifthButton)
            // Waits for all five buttons to show before their titles are read.
            runUntil { buttons.all { it.visibility == View.VISIBLE } }
            // The top bar holds one inflated copy of its layout.
            assertEquals(1, (activity.findViewById<View>(R.id.frame_container).parent as ViewGroup).children.filterIsInstance<BaseTopBarView>().single().childCount)

            assertEquals(
                listOf("Home", "Stations", "Info", "More", "Message"),
                buttons.map { it.findViewById<TextView>(R.id.tvTitle).text.toString() },
            )
            bar.thirdButton.performClick()
            runUntil { activity.supportFragmentManager.findFragmentById(R.id.frame_container) is InfoFragment }
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // finally restores the shared layout even when an assertion fails, so later tests get
            // the side menu.
            MainNavigation.layout = NavLayout.SIDE_MENU
        }
    }
}
