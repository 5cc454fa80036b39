/*
 * Checks that a view faded out with animation and then faded in ends up visible at full alpha. It
 * builds a real activity so the view is attached and its fade runs on the main looper.
 */
package app.ui.extensions

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The mini player's fades: a view shown again after an animated fade-out is opaque. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ViewAnimationsTest {
    @Test
    fun fadeInAfterAnAnimatedFadeOutShowsTheViewOpaque() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity).also(activity::setContentView)
        view.fadeOut(animated = true)
        // Running the queued main-looper work lets the animated fade-out finish before its GONE
        // state is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, view.visibility)

        // No looper drain follows the fade-in, so visibility and alpha must already be set when
        // the call returns.
        view.fadeIn()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(1f, view.alpha)
    }
}
