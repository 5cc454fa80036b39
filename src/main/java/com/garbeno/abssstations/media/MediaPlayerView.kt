/*
 * Wraps a Media3 PlayerView in a compound view that inflates its own layout and binds its child
 * controls. It shows a placeholder, progress bar, play button or stop button depending on the
 * attached player's state. Setting player moves this view's listener from the old player to the
 * new one, and playback-state and is-playing callbacks then redraw the controls through
 * updateLayout. Play and placeholder-play clicks pass the current streamPair to the external
 * listener, fullscreen clicks request the opposite of the current flag, and stop acts on the
 * player directly.
 */
package com.garbeno.abssstations.media

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import app.playback.StreamPairListener
import com.garbeno.domain.data.StreamPair
import logging.Logger
import mz.radio.miramar.R

class MediaPlayerView(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs), Player.Listener {

    private var playerView: PlayerView? = null
    private var fullscreenButton: ImageButton? = null
    private var liveIndicator: TextView? = null
    private var playButton: ImageButton? = null
    private var stopButton: ImageButton? = null
    private var progressBar: ProgressBar? = null
    private var placeholder: LinearLayout? = null
    private var placeholderPlayButton: ImageButton? = null
    var streamPair: StreamPair? = null

    /**
     * The player is stored only inside playerView. The setter detaches this listener from the old
     * player before replacing it, so the old player no longer drives the layout, then redraws for
     * the new one.
     */
    var player: Player?
        get() = playerView?.player
        set(player) {
            playerView?.player?.removeListener(this)
            playerView?.player = player
            playerView?.player?.addListener(this)
            updateLayout()
        }

    // view attributes
    var fullscreen: Boolean = false
        set(fullscreen) {
            field = fullscreen
            updateFullscreenButton()
        }
    var listener: StreamPairListener? = null

    /**
     * Runs after the field initializers above, so the views bound here are not reset to their null
     * defaults.
     */
    init {
        inflateLayout(attrs, 0)  // initialisation block
    }

    private fun inflateLayout(attrs: AttributeSet?, defStyle: Int) {
        // Attaching to this FrameLayout places the inflated children where findViewById can find
        // them.
        LayoutInflater.from(getContext()).inflate(R.layout.media_player_view, this, true)

        bindViews()
        setClickListeners()
    }

    private fun bindViews() {
        playerView = findViewById(R.id.player)
        // The controller hides 2000 ms after being shown and is not shown automatically when
        // playback state changes.
        playerView?.setControllerShowTimeoutMs(2000)
        playerView?.setControllerAutoShow(false)
        fullscreenButton = findViewById(R.id.fullscreen)
        liveIndicator = findViewById(R.id.live_indicator)
        playButton = findViewById(R.id.play)
        stopButton = findViewById(R.id.stop)
        progressBar = findViewById(R.id.progressBar)
        placeholder = findViewById(R.id.placeholder)
        placeholderPlayButton = findViewById(R.id.placeholderPlayButton)

        // No player is attached yet, so this shows the placeholder.
        updateLayout()
    }

    private fun setClickListeners() {
        playButton?.setOnClickListener { v ->
            onPlayClicked(v)
        }
        stopButton?.setOnClickListener { v -> onStopClicked(v) }
        fullscreenButton?.setOnClickListener { v -> onFullscreenClicked(v) }
        placeholderPlayButton?.setOnClickListener { v -> onPlaceholderPlayClicked(v) }
    }

    private fun onPlayClicked(view: View) {
        if (listener != null) {
            listener!!.onStreamPairChanged(streamPair)
        }
    }

    private fun onStopClicked(view: View) {
        if (player != null) {
            player!!.stop()
        }
    }

    private fun onFullscreenClicked(view: View) {
        if (listener != null) {
            // Sends the toggled value, for example true while fullscreen is false; the field
            // changes only if the receiver sets it.
            listener!!.onFullscreenChanged(!fullscreen)
        }
    }

    private fun onPlaceholderPlayClicked(view: View) {
        if (listener != null) {
            listener!!.onStreamPairChanged(streamPair)
        }
    }

    private fun updateFullscreenButton() {
        if (fullscreenButton != null) {
            fullscreenButton!!.isSelected = fullscreen
        }
    }

    /**
     * Picks one control set from the player's state. When there is no player, only the placeholder
     * changes and the other controls keep their previous visibility.
     */
    private fun updateLayout() {
        if (player == null) {
            placeholder?.visibility = View.VISIBLE
        } else {
            placeholder?.visibility = View.GONE
            when {
                // READY counts as playing only when isPlaying is also true; a READY but paused
                // player falls through to the else branch and shows the play button.
                player!!.playbackState == Player.STATE_READY && player!!.isPlaying -> {
                    progressBar?.visibility = View.GONE
                    playButton?.visibility = View.GONE
                    stopButton?.visibility = View.VISIBLE
                    liveIndicator?.visibility = View.VISIBLE
                    fullscreenButton?.visibility = View.VISIBLE
                }
                player!!.playbackState == Player.STATE_BUFFERING -> {
                    progressBar?.visibility = View.VISIBLE
                    liveIndicator?.visibility = View.GONE
                    stopButton?.visibility = View.GONE
                    playButton?.visibility = View.GONE
                    fullscreenButton?.visibility = View.GONE
                }
                else -> {
                    // Covers idle, ended and paused-ready states, and resumes the PlayerView on
                    // every such redraw.
                    playerView?.onResume()
                    progressBar?.visibility = View.GONE
                    liveIndicator?.visibility = View.GONE
                    stopButton?.visibility = View.GONE
                    playButton?.visibility = View.VISIBLE
                    fullscreenButton?.visibility = View.GONE
                }
            }
        }
        // Runs after every branch so the fullscreen button's selection always matches the flag.
        updateFullscreenButton()
        Logger.d("MPlayerView", "UpdateLayout player state: " + player?.playbackState)

    }

    /* Player.Listener implementation */
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
    }


    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        updateLayout()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        updateLayout()
    }


    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
    }

    /**
     * Reset player
     */
    fun reset() {
        playerView?.onPause()

        updateLayout()
        progressBar?.visibility = View.GONE
        liveIndicator?.visibility = View.GONE
        stopButton?.visibility = View.GONE

        invalidate()
    }


    fun refreshPlayer() {
        playerView?.onResume()
        updateLayout()
        invalidate()
    }


    fun hideController() {
        playerView?.hideController()
    }

    fun showController() {
        playerView?.showController()
        // Reapplies the selected state to the fullscreen button each time the controller appears.
        updateFullscreenButton()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            // Stops player callbacks from updating a detached view; a failure here is only logged.
            playerView?.player?.removeListener(this)
        } catch (ex: Exception) {
            Log.e("MediaPlayerView", "onDetachedFromWindow error removing player listener")
        }
    }
}
