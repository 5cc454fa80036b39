/*
 * Makes radio 1 from TabsFixtures current, adds MessageFragment to a bare BaseActivity, and fills
 * the four form fields built from the radio's message config. Sending with Name empty must show
 * the pt Localizer's required message on that field and send nothing. Filling Name and sending
 * again posts one email to the stub server, with values keyed by parameter name. It then shows the
 * thank-you dialog and clears every input.
 */
package message

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.radio.RadioStateManager
import app.base.BaseActivity
import app.tabs.TabsFixtures
import app.tabs.viewsOf
import app.tabs.waitUntil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import locale.Localizer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class, qualifiers = "w360dp-h1200dp")
class MessageFragmentTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
    }

    @After
    fun tearDown() {
        // After runs whether the test passed or not, so fixtures and server are always stopped.
        TabsFixtures.stop()
        server.stop()
    }

    @Test
    fun refusesAnEmptyMandatoryFieldThenSendsTheFilledForm() {
        // Radio 1 is made current before the activity starts, so the fragment has a message config
        // to build its form from.
        RadioStateManager.load(TabsFixtures.start().first { it.id == 1L })
        Robolectric.buildActivity(BaseActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, MessageFragment.newInstance()).commitNow()
            val root = activity.findViewById<View>(android.R.id.content)
            waitUntil { viewsOf<TextInputLayout>(root).size == 4 }
            // sorted by order: Name, E-mail, Message, Phone (optional)
            val layouts = viewsOf<TextInputLayout>(root)
            assertEquals(listOf("Name", "E-mail", "Message", "Phone"), layouts.map { it.hint.toString() })
            // Inputs come in the same order as the layouts, so index 0 is Name and index 3 is
            // Phone.
            val inputs = viewsOf<TextInputEditText>(root)
            val send = viewsOf<Button>(root).single()

            inputs[1].setText("ana@example.org")
            inputs[2].setText("Hello from the test")
            // Name is still empty here, so the send must be refused.
            send.performClick()
            waitUntil { layouts[0].error != null }
            assertEquals(Localizer.getInstance("pt").requiredMessage, layouts[0].error.toString())
            assertTrue(server.sentEmails().isEmpty())

            inputs[0].setText("Ana")
            send.performClick()
            // The wait ends when the latest dialog's message text is filled, which marks the send
            // as complete.
            waitUntil { !ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text.isNullOrEmpty() }
            val sent = server.sentEmails().single()
            assertEquals("Ana", sent["name"])
            assertEquals("ana@example.org", sent["email"])
            assertEquals("Hello from the test", sent["message"])
            // The empty optional Phone is still sent, as an empty string.
            assertEquals("", sent["phone"])
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
            assertEquals(Localizer.getInstance("pt").thankYouMessage, message.text.toString())
            assertTrue(inputs.all { it.text.isNullOrEmpty() })
        }
    }
}
