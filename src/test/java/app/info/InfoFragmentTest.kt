/*
 * Seeds the radios from assets, loads radio 1 into RadioStateManager and shows InfoFragment in a
 * bare BaseActivity, then reads its Compose rows and its classic text views. Tapping the phone row
 * must start an ACTION_DIAL intent. Once Robolectric is set to check that started activities
 * resolve, the same tap must show the error toast instead.
 */
package app.info

import android.app.Application
import android.content.Intent
import android.view.View
import app.radio.RadioStateManager
import app.base.BaseActivity
import app.tabs.ComposeTree
import app.tabs.TabsFixtures
import app.tabs.textViewTexts
import app.tabs.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import mz.radio.miramar.R

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class, qualifiers = "w360dp-h1200dp")
class InfoFragmentTest {

    @After
    fun tearDown() {
        TabsFixtures.stop()
    }

    @Test
    fun showsTheInfoTextAndContactsInTypeOrderAndDialsThePhone() {
        RadioStateManager.load(TabsFixtures.start().first { it.id == 1L })
        Robolectric.buildActivity(BaseActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, InfoFragment.newInstance()).commitNow()
            val root = activity.findViewById<View>(android.R.id.content)
            // The Compose content fills in asynchronously, so the test waits for any text before
            // reading the rows.
            waitUntil { ComposeTree.texts(root).isNotEmpty() }

            // assets: phone, email, whatsapp, info_web (a text row), web (not listed)
            assertEquals(listOf("+258 21 000 000", "studio@radio.example", "+258840000000"), ComposeTree.texts(root))
            assertTrue(textViewTexts(root).any { it.trim() == "Radio Miramar plays music and news all day." })

            ComposeTree.click(root, "+258 21 000 000")
            // nextStartedActivity gives the recorded intent, whose tel: URI is built from the
            // shown number with its spaces kept.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, intent.action)
            assertEquals("tel:+258 21 000 000", intent.data.toString())

            // With no dialer the tap shows a toast instead of crashing.
            shadowOf(activity.application).checkActivities(true)
            ComposeTree.click(root, "+258 21 000 000")
            assertEquals(activity.getString(R.string.something_went_wrong_string), ShadowToast.getTextOfLatestToast())
        }
    }
}
