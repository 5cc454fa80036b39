/*
 * Exercises ViewListeners, which keeps detach listeners and a flag for each view. Notifying
 * children reaches only the descendants, newest listener first. Notifying a view also reaches the
 * view itself. A listener may remove itself while it is being notified, and later passes no longer
 * call it.
 */
package app.view

import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewListenersTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh parent, child and call
     * log.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val parent = FrameLayout(context)
    private val child = FrameLayout(context).also { parent.addView(it) }
    private val calls = mutableListOf<String>()

    @Test
    fun notifiesTheViewAndItsDescendantsNewestFirst() {
        ViewListeners.addListener(parent, ViewDetachListener { calls += "parent" })
        ViewListeners.addListener(child, ViewDetachListener { calls += "child-1" })
        ViewListeners.addListener(child, object : ViewDetachListener {
            override fun onDetached() {
                calls += "child-2"
                ViewListeners.removeListener(child, this)
            }
        })

        ViewListeners.notifyChildrenDetached(parent)
        // child-2 runs before child-1 because it was added later. parent is absent because only
        // descendants are notified.
        assertEquals(listOf("child-2", "child-1"), calls)

        calls.clear()
        ViewListeners.notifyDetached(parent)
        // child-2 removed itself during the first pass, so only child-1 remains beside parent.
        assertEquals(listOf("parent", "child-1"), calls)
    }

    @Test
    fun flaggedAncestorIsFound() {
        ViewListeners.setFlag(parent, true)
        assertTrue(ViewListeners.hasFlaggedParent(child))
        // A flag counts only for the flagged view's descendants, never for the view itself.
        assertFalse(ViewListeners.hasFlaggedParent(parent))
    }
}
