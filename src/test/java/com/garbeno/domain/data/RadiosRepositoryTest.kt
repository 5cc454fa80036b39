/*
 * Runs the radios repository against the stub server. refreshAll fetches the application's radios
 * over a secure request and stores them with their streaming links, contacts, views, more items
 * and message form. A fresh data layer then reads all of these back from the database. A later
 * refresh that gets a 500 from the server still returns the radios already stored.
 */
package com.garbeno.domain.data

import android.app.Application
import app.radio.StreamingLink
import core.DomainServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RadiosRepositoryTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start()
        // init before each test builds the repository that the tests reach through
        // DomainServiceLocator.
        DomainServiceLocator.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun refreshAllStoresTheServerRadiosWithTheirChildren() {
        val refreshed = runBlocking { DomainServiceLocator.radiosRepository.refreshAll() }.getOrThrow()
        assertEquals(listOf("Radio Miramar FM", "TV Miramar", "Radio Fronteira"), refreshed.map { it.title })
        // single also asserts that the applications endpoint was requested exactly once.
        assertTrue(server.requests().single { it.path == "/v1/applications/10" }.secure)

        // A new launch has an empty cache, so findById reads the database.
        DomainServiceLocator.init(RuntimeEnvironment.getApplication())
        val radio = runBlocking { DomainServiceLocator.radiosRepository.findById(1) }.getOrThrow()!!
        assertEquals("Radio Miramar FM", radio.title)
        assertEquals(listOf(11L, 12L), radio.streamingLinks.map { it.id })
        assertEquals(StreamingLink.StreamType.audio, radio.findStreamingLink(true, StreamingLink.StreamType.audio)?.type)
        assertEquals(5, radio.contacts.size)
        assertEquals(5, radio.appViews.size)
        assertEquals(8, radio.moreItems.size)
        // Fields are sorted by their order value, so the check does not depend on the order in
        // which they were stored.
        assertEquals(listOf("name", "email", "message", "phone"),
            radio.messageConfig!!.emailFields.sortedBy { it.order }.map { it.paramName })
    }

    @Test
    fun serverErrorLeavesTheLocalRadios() {
        runBlocking { DomainServiceLocator.radiosRepository.refreshAll() }.getOrThrow()
        // From here on the stub answers with status 500.
        server.failWith(500)

        val radios = runBlocking { DomainServiceLocator.radiosRepository.refreshAll() }.getOrThrow()

        assertEquals(listOf("Radio Miramar FM", "TV Miramar", "Radio Fronteira"), radios.map { it.title })
        // Two requests show that the second refresh did reach the server before the stored radios
        // were returned.
        assertEquals(2, server.requests().count { it.path == "/v1/applications/10" })
    }
}
