/*
 * Checks the analytics requests that an EventReporter sends to the stub server over one
 * play-then-stop cycle. WorkManager runs on a synchronous executor, so enqueued reporting work
 * runs immediately. The tracker is set up with device id device-1 before the reporter is created
 * for application 10. awaitServer polls the server's recorded state and idles the looper between
 * checks, until the expected reports arrive or 20 seconds pass.
 */
package app.services

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.radio.StreamingLink
import com.garbeno.domain.analytics.Tracker
import core.DomainServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EventReporterTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        DomainServiceLocator.init(app)
        Tracker.init(app, "device-1", true)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun playingThenStoppingReportsWatchingWatchedAndDelete() {
        val reporter = EventReporter(10L, EventReporter.Source.app, Tracker)
        val link = StreamingLink(
            11, "http://streams.example/radio1/live.wav", StreamingLink.StreamType.audio,
            StreamingLink.StreamFormat.unknown, true, "live", 1, null
        )

        reporter.onStreamLinkChanged(link)
        reporter.onPlaybackStarted()
        // The currently-watching entry is keyed by application id and device id, here 10/device-1.
        awaitServer { it.currentlyWatching().containsKey("10/device-1") }
        // MediaPlayback reports the same link again with each state change.
        reporter.onStreamLinkChanged(link)
        reporter.onPlaybackStopped()
        // Stopping must produce both the watched report and the removal of the currently-watching
        // entry.
        awaitServer { it.watched().size == 1 && it.currentlyWatching().isEmpty() }

        val watched = server.watched().single() as Map<*, *>
        assertEquals("app", watched["source"])
        // contentId and streamId go out as strings, "1" and "11", taken from the values the link
        // was built with.
        assertEquals("1", watched["contentId"])
        assertEquals("11", watched["streamId"])
        // The watched report and the delete are separate works, so they may arrive in either order.
        assertEquals(
            setOf(
                "POST /api/v1/apps/10/analytics/currently_watching",
                "POST /api/v1/apps/10/analytics/watched",
                "DELETE /api/v1/apps/10/analytics/currently_watching/device-1"
            ),
            server.requests().map { "${it.method} ${it.path}" }.toSet()
        )
        // The set comparison ignores order and duplicates, so this size check is what rules out a
        // repeated request.
        assertEquals(3, server.requests().size)
    }

    private fun awaitServer(condition: (StubServer) -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition(server)) {
            // On timeout the message lists every recorded request, showing what did arrive.
            assertTrue("stub server did not get the reports: ${server.requests()}", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
