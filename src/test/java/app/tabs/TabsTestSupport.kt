/*
 * Shared helpers for the tab tests. waitUntil drives the main looper with a moving clock until a
 * condition holds, or fails the test. ComposeTree reads Compose semantics straight from the view
 * hierarchy to list texts and perform clicks. TabsFixtures builds the services and seeds the radio
 * database from assets. The plain view walkers collect classic TextView texts and views of a given
 * type in depth-first layout order.
 */
package app.tabs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.radio.Radio
import app.services.ServiceLocator
import core.DomainServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until the condition holds (background work such as Room may be involved). */
fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        // advances the clock too, so delayed posts (such as the 400 ms loading state) run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // The condition is checked after idling, so work posted during the previous step has run
        // by then.
        if (condition()) return
        Thread.sleep(20)
    }
    // fail throws AssertionError, so the function never returns normally after a timeout.
    fail("condition not met in $timeoutMs ms")
}

/** The Compose semantics (merged) under a view, read without the compose test library. */
object ComposeTree {
    private fun rootFor(view: View): ViewRootForTest? {
        // The search is depth-first and stops at the first Compose root; any other Compose roots
        // under the view are ignored.
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) rootFor(view.getChildAt(i))?.let { return it }
        return null
    }

    fun nodes(view: View): List<SemanticsNode> {
        // A view with no Compose content yields an empty list instead of an error.
        val root = rootFor(view) ?: return emptyList()
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach { walk(it) }
        }
        // The walk is pre-order, each node before its children in order, which gives the display
        // order that texts relies on.
        walk(root.semanticsOwner.rootSemanticsNode)
        return out
    }

    fun textOf(node: SemanticsNode): String? =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    /** The texts shown, in tree (display) order. */
    fun texts(view: View): List<String> = nodes(view).mapNotNull { textOf(it) }

    /** Taps the clickable row showing the text. */
    fun click(view: View, text: String) {
        // first throws NoSuchElementException when no clickable node shows exactly this text, so a
        // mismatch fails the test instead of doing nothing.
        val node = nodes(view).first { textOf(it) == text && it.config.getOrNull(SemanticsActions.OnClick) != null }
        // The OnClick action is invoked directly, without touch dispatch; !! fails if the action
        // carries no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}

/** Sets up the services as the app's start does and seeds the radios of assets/radios.json. */
object TabsFixtures {
    fun start(): List<Radio> {
        val context = RuntimeEnvironment.getApplication()
        // This follows the app's own order: DomainServiceLocator first, then ServiceLocator, which
        // takes it.
        DomainServiceLocator.init(context)
        ServiceLocator.init(context, "device-1", DomainServiceLocator)
        val repository = ServiceLocator.radiosRepository
        return runBlocking {
            // The radios read from assets are inserted into the repository and also returned, so
            // tests can pick radios by id.
            repository.loadFromAssets(context.assets).getOrThrow().also { repository.insert(it.toTypedArray()) }
        }
    }

    /** After the activity is destroyed: its unbinding destroys PlaybackService, which releases its session. */
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The texts of the (classic) text views under a view. */
fun textViewTexts(view: View): List<String> = when (view) {
    is android.widget.TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { textViewTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The views of a type under a view, in layout order. */
inline fun <reified T : View> viewsOf(view: View): List<T> = allViews(view).filterIsInstance<T>()

/**
 * Pre-order: each view comes before its descendants, so viewsOf returns outer matches ahead of
 * inner ones.
 */
fun allViews(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
