/*
 * Starts the stub server, launches the app through AppLauncher.launchMain, and prints the main
 * activity's simple class name followed by each visible text on its screen.
 */
package app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.StubServer

/**
 * The README's start command: runs the app from its launcher with the stub server up, and prints what
 * the main screen shows. Not part of the test run (its name is no test name); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = StubServer.start()
        try {
            val main = AppLauncher.launchMain()
            println("== ${main.javaClass.simpleName} shows:")
            AppLauncher.visibleTexts(main.window.decorView).forEach { println("  $it") }
        } finally {
            server.stop()
        }
    }
}
