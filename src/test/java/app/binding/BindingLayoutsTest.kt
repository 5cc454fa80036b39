/*
 * Inflates layouts through DataBindingUtil and checks which generated binding class each one
 * resolves to, first in portrait and then in landscape. It also drives bindings in both
 * directions: variables set on a binding show in its views after executePendingBindings, and text
 * typed into the email field reaches the FormViewModel. The landscape checks come last because
 * setQualifiers changes the resources that every later inflate sees.
 */
package app.binding

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.navigation.NavViewItem
import app.radio.EmailField
import com.garbeno.abssstations.view.TopBarListener
import binding.HomeVideoFragmentBinding
import binding.HomeVideoLandFragmentBinding
import message.FormViewModel
import mz.radio.miramar.BR
import mz.radio.miramar.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    /**
     * Wrapping the application in AppTheme gives the views their themed attributes. Inflating
     * against a FrameLayout parent without attaching supplies layout params while leaving the view
     * detached.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        return DataBindingUtil.inflate(LayoutInflater.from(context), layout, FrameLayout(context), false)
    }

    @Test
    fun screenLayoutsInflateThroughTheirBindingsAndShowBoundValues() {
        // Each layout must produce the binding class named here; the is check fails if the layout
        // resolves to a different binding.
        assertTrue(inflate<ViewDataBinding>(R.layout.activity_side_menu) is MainDrawerBinding)
        assertTrue(inflate<ViewDataBinding>(R.layout.activity_main) is MainBottomBinding)
        assertTrue(inflate<ViewDataBinding>(R.layout.fragment_video_main) is VideoFrameBinding)

        val home = inflate<FragmentHomeVideoBinding>(R.layout.home_video_fragment)
        assertTrue(home is HomeVideoFragmentBinding)
        home.firstColor = Color.RED
        // Bindings defer their updates, so bound values reach the views only after
        // executePendingBindings.
        home.executePendingBindings()
        assertEquals(Color.RED, (home.root.background as ColorDrawable).color)

        val row = inflate<SideMenuItemBinding>(R.layout.side_menu_item)
        row.setMenuItem(NavViewItem(1, "News"))
        row.executePendingBindings()
        assertEquals("News", row.titleView.text.toString())

        // The message form: a field shows its model's hint, text and error, and edits go back.
        val form = inflate<ScrollFormBinding>(R.layout.fragment_send_email_fields)
        // The field binding is attached to the form's container, so it inflates inside the form's
        // view tree.
        val field = EmailFieldBinding.inflate(LayoutInflater.from(form.root.context), form.container, true)
        val model = FormViewModel(EmailField(1, "Name", "text", true, 2, true, 0, "name", 1))
        field.setViewModel(model)
        field.executePendingBindings()
        assertEquals("Name", field.emailLayout.hint.toString())
        model.text = "Ana"
        field.executePendingBindings()
        assertEquals("Ana", field.emailInput.text.toString())
        // No executePendingBindings is called before model.value is read, so text typed into the
        // EditText reaches the model on the change itself.
        field.emailInput.setText("Bia")
        assertEquals("Bia", model.value)
        model.errorText = "Required"
        field.executePendingBindings()
        assertEquals("Required", field.emailLayout.error.toString())

        // A listener set after the first binding pass reaches the labels view.
        val toolbar = inflate<MainActivityBinding>(R.layout.activity_test_video)
        toolbar.executePendingBindings()
        val listener = object : TopBarListener {
            override fun onPlayToggled(forcePlay: Boolean) {}
            override fun onMenuRequested() {}
        }
        // setVariable returns true only when the layout declares that variable, so this also
        // checks that the layout has a listener variable.
        assertTrue(toolbar.setVariable(BR.listener, listener))
        toolbar.executePendingBindings()
        assertSame(listener, toolbar.topBarLabels.listener)

        // +land adds the landscape qualifier to the current ones, so the same layout ids now
        // resolve to their landscape versions.
        RuntimeEnvironment.setQualifiers("+land")
        assertTrue(inflate<ViewDataBinding>(R.layout.activity_side_menu) is MainDrawerBindingImpl)
        assertTrue(inflate<ViewDataBinding>(R.layout.activity_main) is MainBottomRelativeBinding)
        assertTrue(inflate<ViewDataBinding>(R.layout.home_video_fragment) is HomeVideoLandFragmentBinding)
    }
}
