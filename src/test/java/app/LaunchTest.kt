/*
 * Checks that the splash screen, run with the stub server up, asks to open MainSideMenuActivity,
 * and that the server received a request whose path ends in /applications/10.
 */
package app

import com.garbeno.abssstations.ui.main.MainSideMenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    /**
     * Each test instance starts its own server, and stop ends it after the test.
     */
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    @Test
    fun launcherSeedsRefreshesAndOpensTheMainActivity() {
        val intent = AppLauncher.launchSplash()

        assertEquals(MainSideMenuActivity::class.java.name, intent.component!!.className)
        assertTrue(server.requests().any { it.path.endsWith("/applications/10") })
    }
}
