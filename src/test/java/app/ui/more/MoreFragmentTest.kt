/*
 * Drives the More tab inside the side-menu activity over the TabsFixtures data. The test waits for
 * the view model to load radio 1 and its categories, selects tab index 3 and reads the item texts
 * from the Compose tree. Clicking Website must start an ACTION_VIEW intent for its URL. Clicking
 * News must swap the container to a WebFragment that loads its URL. Fixtures started inside the
 * test are stopped in tearDown even when an assertion fails.
 */
package app.ui.more

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.radio.MoreItem
import app.tabs.ComposeTree
import com.garbeno.domain.model.DestinationType
import app.tabs.TabsFixtures
import app.tabs.waitUntil
import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import com.garbeno.abssstations.ui.main.MainViewModel
import mz.radio.miramar.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import web.WebFragment

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class, qualifiers = "w360dp-h1200dp")
class MoreFragmentTest {

    @After
    fun tearDown() {
        TabsFixtures.stop()
    }

    @Test
    fun listsTheItemsInOrderAndOpensTheirDestinations() {
        TabsFixtures.start()
        // use closes the controller after the block, so the activity is torn down even if an
        // assertion throws.
        Robolectric.buildActivity(MainSideMenuActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val mainViewModel = ViewModelProvider(activity)[MainViewModel::class.java]
            // Radio 1 and its categories must both be loaded before tab 3 is selected, and the
            // 20-second limit allows for that first load.
            waitUntil(20_000) { mainViewModel.currentRadio.value?.id == 1L && mainViewModel.categories.value.isNotEmpty() }
            activity.navigator.selectIndex(3, false)
            waitUntil { activity.supportFragmentManager.findFragmentById(R.id.frame_container) is MoreFragment }
            val root = activity.supportFragmentManager.findFragmentById(R.id.frame_container)!!.requireView()
            waitUntil { ComposeTree.texts(root).isNotEmpty() }
            assertEquals(
                listOf("News", "Website", "Twitter", "YouTube", "Facebook", "Watch TV", "Contacts", "Write to us"),
                ComposeTree.texts(root)
            )

            ComposeTree.click(root, "Website")
            // Peeking first means the wait does not consume the started intent that
            // nextStartedActivity then takes.
            waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://example.org/radio-miramar", intent.data.toString())

            ComposeTree.click(root, "News")
            waitUntil { activity.supportFragmentManager.findFragmentById(R.id.frame_container) is WebFragment }
            val web = activity.supportFragmentManager.findFragmentById(R.id.frame_container)!!.requireView()
            // single also asserts that the web fragment holds exactly one WebView.
            val webView = app.tabs.viewsOf<WebView>(web).single()
            assertEquals("https://example.org/news", shadowOf(webView).lastLoadedUrl)

            // An item for a tab the radio lacks (the fifth of four) is ignored.
            activity.navigator.setItems(mainViewModel.categories.value.take(4))
            activity.navigator.onMoreItemClicked(MoreItem(99, "Fifth", "", DestinationType.VIEW_4, null, 9, 1))
            // The container must still hold the WebFragment from the News click after the ignored
            // item.
            waitUntil { activity.supportFragmentManager.findFragmentById(R.id.frame_container) is WebFragment }
        }
    }
}
