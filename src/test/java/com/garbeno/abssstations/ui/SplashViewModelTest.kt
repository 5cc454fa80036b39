/*
 * Runs the splash's data update twice without network. The first launch seeds radios from the app
 * assets and sets already_opened in the abss preferences. The second launch must not seed again,
 * which shows because radio 2 stays deleted. Each launch waits on the view model's loaded value,
 * so the assertions see finished work.
 */
package com.garbeno.abssstations.ui

import android.app.Application
import android.content.Context
import android.os.Looper
import core.DomainServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SplashViewModelTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun firstLaunchSeedsFromAssetsAndASecondLaunchDoesNotSeedAgain() {
        launchOffline()
        val radio = runBlocking { DomainServiceLocator.radiosRepository.findById(1) }.getOrThrow()!!
        assertEquals("Radio Miramar", radio.title)
        assertEquals(listOf(11L, 12L), radio.streamingLinks.map { it.id })
        assertTrue(app.getSharedPreferences("abss", Context.MODE_PRIVATE).getBoolean("already_opened", false))
        // Deleting radio 2 marks the data, because a reseed on the next launch would bring it
        // back.
        runBlocking { DomainServiceLocator.radiosRepository.delete(2) }

        launchOffline()

        assertTrue(runBlocking { DomainServiceLocator.radiosRepository.findById(2) }.isFailure)
    }

    /** One launch: a new data layer over the same database, then the splash's update without network. */
    private fun launchOffline() {
        // Calling init on every launch drops in-memory state, so the second run sees only what the
        // first one stored.
        DomainServiceLocator.init(app)
        val viewModel = SplashViewModel(
            DomainServiceLocator.radiosRepository, app.getSharedPreferences("abss", Context.MODE_PRIVATE)
        )
        viewModel.updateData(app.assets, false)
        // updateData finishes asynchronously, so the loop drains the main looper and sleeps 10 ms
        // until loaded is true. The loop has no time limit.
        while (viewModel.loaded.value != true) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
