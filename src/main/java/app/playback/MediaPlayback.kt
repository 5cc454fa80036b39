/*
 * Wraps a Media3 Player to play StreamingLinks, falling back from a stream pair's primary link to
 * its alternate when playback fails or stalls. playStreamLink builds the item through
 * MediaItemUtils and records the pair and last id. reload then prepares, plays and arms a 5-second
 * timeout on the main looper. Player callbacks map Media3 states to PlaybackState, and each change
 * goes to the StateFlow, the PlaybackCallbacks and the PlaybackListener. A link requested before
 * any player is attached waits in pendingStreamLink until setPlayer runs.
 */
package app.playback

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.radio.RadioStateManager
import app.radio.StreamingLink
import app.services.PlaybackCallbacks
import logging.Logger
import com.garbeno.abssstations.media.BlockReasonException
import com.garbeno.domain.data.StreamPair
import com.garbeno.domain.data.StreamPairManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MediaPlayback(
    private val streamPairManager: StreamPairManager,
    private val callbacks: PlaybackCallbacks?
) : Player.Listener {
    private var player: Player? = null
    private var listener: PlaybackListener? = null

    /**
     * Holds at most one link; a later playStreamLink call made without a player replaces it.
     */
    private var pendingStreamLink: StreamingLink? = null
    /**
     * Set on each playStreamLink that has a player; onPlayerError uses it to pick the alternate.
     */
    private var currentStreamPair: StreamPair? = null

    private var playbackState: PlaybackState = PlaybackState.IDLE

    private val timeoutMillis = 5_000L
    /**
     * Main-looper handler used only for the load timeout, so cancelTimeout can clear every message
     * on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val stateFlow: MutableStateFlow<VideoAudioState> = MutableStateFlow(VideoAudioState(null))

    private val timeoutRunnable = Runnable { onLoadTimeout() }

    private fun startTimeout() {
        cancelTimeout()
        handler.postDelayed(timeoutRunnable, timeoutMillis)
    }

    /**
     * Runs 5000 ms after loading starts and goes through onPlayerError with a timeout code, so the
     * alternate-stream fallback applies to stalls too.
     */
    private fun onLoadTimeout() {
        // A stream that began playing before the deadline is left alone, even if this runnable was
        // not cancelled.
        if (!isPlayerPlaying()) {
            player?.stop()
            onPlayerError(PlaybackException("Loading media timeout", null, PlaybackException.ERROR_CODE_TIMEOUT))
        }
    }

    private fun publishState(state: PlaybackState) {
        // Nothing is published when the current media id does not resolve to a link.
        val item = resolveStreamLink()
        if (item != null) {
            stateFlow.value = VideoAudioState(item, state)
            callbacks?.onStreamLinkChanged(item)
            // setPlaybackState assigns the field before calling here, so this matches the passed
            // state; LOADING sends neither started nor stopped.
            when (playbackState) {
                PlaybackState.PLAYING -> callbacks?.onPlaybackStarted()
                PlaybackState.LOADING -> { }
                else -> callbacks?.onPlaybackStopped()
            }
        }
    }

    private fun cancelTimeout() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Compares ids as strings: media id "7" against primary id 7 gives true.
     */
    private val isPrimaryPlaying: Boolean get() {
        val mediaId = player?.currentMediaItem?.mediaId
        val primaryId = currentStreamPair?.primary?.id?.toString()

        return mediaId == primaryId
    }

    private fun setPlaybackState(state: PlaybackState) {
        // Repeated states are dropped, so when onIsPlayingChanged and onPlaybackStateChanged
        // report the same state it is published once.
        if (state == playbackState) {
            return
        }
        playbackState = state
        publishState(state)
        listener?.onStateChanged(state)
    }

    fun stop() {
        player?.stop()
    }

    fun release() {
        cancelTimeout()
        listener = null
        player?.removeListener(this)
        setPlayer(null)
    }

    fun getCurrentMediaId(): Long? {
        // A media id that is not a number, such as "abc", makes toLong throw, and null is returned
        // instead.
        return try { player?.currentMediaItem?.mediaId?.toLong() } catch (e: Exception) { null }
    }

    fun resolveStreamLink(): StreamingLink? {
        return getCurrentMediaId()?.let { streamPairManager.getStreamingLink(it) }
    }

    fun getStateFlow(): StateFlow<VideoAudioState> {
        return stateFlow
    }

    fun getPlayer(): Player? {
        return player
    }

    fun getStreamPair(id: Long) : StreamPair? {
        return streamPairManager.getStreamPair(id)
    }

    fun isPlayerPlaying(): Boolean {
        return player?.isPlaying == true
    }

    fun isBusy(): Boolean {
        // LOADING counts as busy, so togglePlayback stops a stream that is still buffering instead
        // of starting another.
        return isPlayerPlaying() || playbackState == PlaybackState.LOADING
    }

    fun reload() {
        cancelTimeout()
        // Without a current item nothing is prepared and the timeout stays cancelled.
        player?.currentMediaItem?.let {
            player?.prepare()
            player?.play()
            startTimeout()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        cancelTimeout()

        if (error.cause is BlockReasonException) {
            Log.i("MPlayback", "ID:${player?.currentMediaItem?.mediaId}. BlockReasonException")
        } else {
            Log.i("MPlayback", "ID:${player?.currentMediaItem?.mediaId} -> ${error.message}")
        }

        // When the primary fails and an alternate exists, the alternate is played. Otherwise, if a
        // pair is known and a listener is set, only onAlternateUnavailable is sent;
        // onPlaybackFailed is reached only with no pair or no listener.
        currentStreamPair?.let { pair ->
            if (isPrimaryPlaying && pair.alternate != null) {
                pair.alternate?.let {
                    Log.i("MPlayback", "ERROR: Play alternate")
                    playStreamLink(it)
                    return
                }
            } else {
                listener?.let { l ->
                    l.onAlternateUnavailable(error)
                    return
                }
            }
        }
        listener?.onPlaybackFailed(error)
    }

    /**
     * Id of the last stream link played; the mini player plays it again through playById.
     */
    var lastStreamLinkId: Long? = null
        private set

    /**
     * Stops what is playing or loading; otherwise plays the current radio's default audio stream.
     */
    fun togglePlayback() {
        if (isBusy()) {
            stop()
        } else {
            RadioStateManager.state.value.radio
                ?.findStreamingLink(true, StreamingLink.StreamType.audio)
                ?.let { playStreamLink(it) }
        }
    }

    fun playById(id: Long) {
        // Plays the link in the pair whose id matches, which may be the alternate.
        getStreamPair(id)?.let { it.get(id)?.let { streamLink -> playStreamLink(streamLink)} }
    }

    fun playStreamPair(streamPair: StreamPair) {
        playStreamLink(streamPair.primary!!)
    }

    override fun onPlaybackStateChanged(state: Int) {
        val newState: PlaybackState = when (state) {
            Player.STATE_IDLE -> PlaybackState.IDLE
            Player.STATE_BUFFERING ->  PlaybackState.LOADING
            // READY without isPlaying, such as while paused, maps to IDLE; onIsPlayingChanged
            // moves the state to PLAYING once playback starts.
            Player.STATE_READY -> if (player?.isPlaying == true) PlaybackState.PLAYING else PlaybackState.IDLE
            Player.STATE_ENDED -> PlaybackState.IDLE
            else -> PlaybackState.UNKNOWN
        }
        val name = when(newState) {
            PlaybackState.PLAYING -> "PLAYING"
            PlaybackState.LOADING -> "LOADING"
            else -> "IDLE/UNKNOWN"
        }

        Logger.d("MPlayback", "onPlaybackStateChanged : $name")
        setPlaybackState(newState)
        // Every buffering report restarts the 5-second window, and any other state clears it.
        if (newState == PlaybackState.LOADING) startTimeout() else cancelTimeout()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Logger.d("MPlayback", "isPLAYING??? : $isPlaying")
        setPlaybackState(if (isPlaying) PlaybackState.PLAYING else PlaybackState.IDLE)
    }

    fun playStreamLink(streamLink: StreamingLink) {
        cancelTimeout()

        if (player == null) {
            // play on new player
            pendingStreamLink = streamLink
        } else {
            // The pair is recorded before setMediaItem so that isPrimaryPlaying, checked in
            // onPlayerError, compares against this link's pair.
            currentStreamPair = streamPairManager.getStreamPair(streamLink)
            lastStreamLinkId = streamLink.id

            val item = MediaItemUtils.buildMediaItem(streamLink)
            player?.setMediaItem(item)
            reload()

            Logger.d("MPlayback", "PLAY Streamlink: ${item.mediaId}")
        }
    }

    fun setListener(listener: PlaybackListener?) {
        this.listener = listener
    }

    fun setPlayer(player: Player?) {
        this.player?.removeListener(this)
        this.player = player
        player?.addListener(this)

        player?.let {
            // When the player is playing and the item is not a video type, its current state is
            // re-reported and any pending link stays queued.
            if (it.isPlaying && !MediaItemUtils.hasVideoMediaType(it.currentMediaItem)) {
                // Simulate playback state changed
                onPlaybackStateChanged(it.playbackState)
            } else {
                // The queued link is cleared only after playStreamLink, which now has a player, so
                // it builds and plays the item rather than queuing it again.
                pendingStreamLink?.let { stream ->
                    playStreamLink(stream)
                    pendingStreamLink = null
                }
            }
        }
    }
}
