/*
 * Tests SavedStateRestarter through a minimal owner that pairs a LifecycleRegistry with a
 * restarter's registry. State saved from one owner is restored into a fresh owner through
 * performRestore and read back with consumeRestoredStateForKey. Calling performRestore again after
 * the lifecycle reaches STARTED throws. A third test checks that getSavedStateOwner returns the
 * owner set on the nearest view up the parent chain.
 */
package app.savedstate

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SavedStateRestarterTest {
    /**
     * LifecycleRegistry(this) makes the owner its own lifecycle owner, and savedStateRegistry
     * always delegates to the restarter's registry.
     */
    private class Owner : SavedStateOwner {
        val registry = LifecycleRegistry(this)
        val restarter = SavedStateRestarter.create(this)
        override val lifecycle: Lifecycle get() = registry
        override val savedStateRegistry get() = restarter.savedStateRegistry
    }

    @Test
    fun savedStateComesBackInTheNextOwner() {
        val first = Owner()
        // performRestore(null) is the first-start path with nothing to restore, and it runs before
        // the lifecycle moves on.
        first.restarter.performRestore(null)
        first.registry.currentState = Lifecycle.State.RESUMED
        first.savedStateRegistry.registerSavedStateProvider("station") {
            Bundle().apply { putInt("index", 7) }
        }
        val saved = Bundle()
        // saveState gathers every registered provider's bundle into saved, so the station key with
        // index 7 ends up in it.
        first.restarter.saveState(saved)

        val second = Owner()
        second.restarter.performRestore(saved)
        second.registry.currentState = Lifecycle.State.CREATED
        // consumeRestoredStateForKey hands the bundle out once; a later call with the same key
        // gets null.
        assertEquals(7, second.savedStateRegistry.consumeRestoredStateForKey("station")!!.getInt("index"))
    }

    @Test
    fun restoreAfterStartFails() {
        val owner = Owner()
        owner.restarter.performRestore(null)
        owner.registry.currentState = Lifecycle.State.STARTED
        // runCatching captures the exception so that both its type and its message can be checked.
        val error = runCatching { owner.restarter.performRestore(null) }.exceptionOrNull()
        assertTrue(error is IllegalStateException && error.message!!.contains("performRestore cannot be called"))
    }

    @Test
    fun nearestTaggedViewGivesTheOwner() {
        val context = RuntimeEnvironment.getApplication()
        val root = FrameLayout(context)
        val middle = FrameLayout(context)
        val leaf = FrameLayout(context)
        root.addView(middle)
        middle.addView(leaf)
        val rootOwner = Owner()
        val middleOwner = Owner()
        root.setSavedStateOwner(rootOwner)
        // With only the root tagged, the lookup climbs from leaf through middle to root.
        assertSame(rootOwner, leaf.getSavedStateOwner())
        middle.setSavedStateOwner(middleOwner)
        // The nearer tag on middle now takes precedence over root's.
        assertSame(middleOwner, leaf.getSavedStateOwner())
        // Setting null clears the tag, and root has no parent to fall back to, so the lookup gives
        // null.
        root.setSavedStateOwner(null)
        assertNull(root.getSavedStateOwner())
    }
}
