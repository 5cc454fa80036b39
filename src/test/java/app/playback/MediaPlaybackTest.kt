/*
 * Runs MediaPlayback against the real PlaybackService through a MediaController, with the radios
 * and streams served by the stub server. setUp starts the server, builds the services and stream
 * pairs, and attaches a listener that puts both kinds of error into one list. It then connects and
 * waits for the player, and tearDown takes things down in reverse. The tests cover playing and
 * stopping the default stream with a token, a geoblocked stream ending in the error callback, and
 * falling back from a broken primary to its alternate.
 */
package app.playback

import android.app.Application
import android.os.Looper
import androidx.media3.common.PlaybackException
import androidx.media3.session.MediaController
import com.google.common.util.concurrent.ListenableFuture
import app.radio.RadioStateManager
import app.radio.Radio
import app.services.ServiceLocator
import com.garbeno.abssstations.media.BlockReasonException
import app.runUntil
import app.startWithServerRadios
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

/**
 * MediaPlayback driving a MediaController connected to the real PlaybackService (ExoPlayer), with
 * the streams served by the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MediaPlaybackTest {
    private lateinit var server: StubServer
    private lateinit var radios: List<Radio>
    private lateinit var playback: MediaPlayback
    /**
     * Both error callbacks add to this list, so an empty list means neither a playback failure nor
     * a missing alternate was reported.
     */
    private val errors = mutableListOf<PlaybackException>()
    private lateinit var controller: ListenableFuture<MediaController>

    @Before
    fun setUp() {
        server = StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        radios = startWithServerRadios()

        playback = MediaPlayback(ServiceLocator.streamPairManager, null)
        playback.setListener(object : PlaybackListener {
            override fun onPlaybackFailed(error: PlaybackException) { errors += error }
            override fun onStateChanged(state: PlaybackState) {}
            override fun onAlternateUnavailable(error: PlaybackException) { errors += error }
        })
        controller = connectMediaPlayback(app, playback)
        // The player exists only after the controller has connected to the service, so the tests
        // must not toggle playback before this.
        runUntil { playback.getPlayer() != null }
    }

    @After
    fun tearDown() {
        playback.release()
        // Unbinding destroys PlaybackService, which releases its session.
        MediaController.releaseFuture(controller)
        // Idling runs the posted unbinding and service destruction before the server stops.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    private fun radio(id: Long) = radios.first { it.id == id }

    @Test
    fun togglePlaybackPlaysTheCurrentRadiosAudioWithItsTokenAndStops() {
        RadioStateManager.load(radio(1))

        playback.togglePlayback()
        runUntil { playback.getStateFlow().value.isPlaying }

        // Stream link 11 is what plays when radio 1's default link works; the fallback test below
        // gets 12 instead.
        assertEquals(11L, playback.getStateFlow().value.streamLink?.id)
        assertTrue(playback.isPlayerPlaying())
        // The live stream's sid fetched a token, which went with the stream request instead of the sid.
        assertTrue(server.requests().any { it.path == "/api/v1/apps/token/streams/11" })
        // The stream request must carry token= and no sid=, which shows the token replaced the sid
        // in the URL.
        assertTrue(server.requests().any { it.path == "/radio1/live.wav" && it.query.contains("token=") && !it.query.contains("sid=") })

        playback.togglePlayback()
        // Toggling while playing stops playback, and the state returns to idle or unknown.
        runUntil { playback.getStateFlow().value.isIdleOrUnknown }
        assertTrue(errors.isEmpty())
    }

    @Test
    fun geoblockedStreamEndsInTheErrorCallback() {
        RadioStateManager.load(radio(3))

        playback.togglePlayback()
        runUntil { errors.isNotEmpty() }

        // single() also requires that exactly one error was reported; its cause carries the block
        // reason.
        assertTrue(errors.single().cause is BlockReasonException)
        // The blocked stream's URL is never requested, so the block is decided before playback
        // reaches the stream host.
        assertTrue(server.requests().none { it.path == "/radio3/live.wav" })
    }

    @Test
    fun failingPrimaryFallsBackToTheAlternate() {
        // The radio's primary audio now points at a file the stream host does not have.
        val broken = radio(1).let { radio ->
            radio.copy(streamingLinks = radio.streamingLinks.map {
                // Only the default link is replaced, so the alternate keeps its working URL.
                if (it.isDefault) it.copy(url = "http://streams.example/radio1/missing.mp3") else it
            })
        }
        // The stream pairs were built at setup from the original links, so they are rebuilt from
        // the broken radio.
        ServiceLocator.streamPairManager.setupRadios(listOf(broken))
        RadioStateManager.load(broken)

        playback.togglePlayback()
        runUntil { playback.getStateFlow().value.isPlaying }

        assertEquals(12L, playback.getStateFlow().value.streamLink?.id)
        assertTrue(server.requests().any { it.path == "/radio1/missing.mp3" })
        // The fallback absorbs the primary's failure, so it never reaches the listener.
        assertTrue(errors.isEmpty())
    }
}
