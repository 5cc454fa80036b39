/*
 * Drives the app's real start under Robolectric. launchSplash builds the splash activity and polls
 * until it asks to start another activity, then returns that intent; launchMain builds the named
 * activity from the intent and idles the main looper so it can settle. visibleTexts walks a view
 * tree to collect what a screen shows. runUntil polls a condition while moving the looper clock
 * forward. startWithServerRadios initialises both service locators, then fetches the radios and
 * sets up their stream pairs, in that order, because the repository comes from ServiceLocator.
 */
package app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.radio.Radio
import app.services.ServiceLocator
import com.garbeno.abssstations.ui.SplashScreenActivity
import core.DomainServiceLocator
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the app as a user starts it: the launcher activity, then the main activity it opens. */
object AppLauncher {

    /** Starts SplashScreenActivity and returns the intent it starts once its data is loaded. */
    fun launchSplash(timeoutMillis: Long = 20_000): Intent {
        // setup() takes the activity through create, start and resume, so its loading work has
        // begun once this returns.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            // Idling runs posted work without advancing the clock; the sleep between passes gives
            // background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric's nextStartedActivity removes the intent it returns, so the intent is
            // returned as soon as it is read.
            shadowOf(splash).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the splash screen did not open the main activity")
    }

    /** Starts the main activity from the splash screen's intent and lets it settle. */
    fun launchMain(): Activity {
        val intent = launchSplash()
        // The class to build comes from the intent's component, so the activity started is
        // whichever one the splash screen chose.
        val main = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        // Twenty passes of idle plus a 20 ms sleep give background work about 400 ms to reach the
        // main thread.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return main
    }

    /** The texts of the visible text views under [view], in layout order. */
    fun visibleTexts(view: View): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so a hidden group drops
        // its whole subtree.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** Runs the main looper (and the clock ExoPlayer's thread follows) until the condition holds. */
fun runUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        // check throws IllegalStateException with "timed out" once 20 seconds of wall time have
        // passed.
        check(System.currentTimeMillis() < end) { "timed out" }
        // idleFor moves the looper clock 10 ms per pass, so delayed posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
}

/**
 * Builds the services as the app's start does, then stores the stub server's radios and sets up
 * their stream pairs as the splash screen does.
 */
fun startWithServerRadios(): List<Radio> {
    val app = RuntimeEnvironment.getApplication()
    // DomainServiceLocator must be initialised first, because ServiceLocator.init takes it as an
    // argument.
    DomainServiceLocator.init(app)
    ServiceLocator.init(app, "device-1", DomainServiceLocator)
    // getOrThrow makes a failed refresh throw to the caller instead of returning no radios.
    return runBlocking { ServiceLocator.radiosRepository.refreshAll() }.getOrThrow()
        .also { ServiceLocator.streamPairManager.setupRadios(it) }
}
