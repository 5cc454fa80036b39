/*
 * A card view for a compact audio player that inflates its own layout in init and binds the
 * current VideoAudioState to it. Taps on the stop and play/pause buttons go to a TopBarCallback
 * listener that the host assigns. Each assignment of state rebinds the layout and then calls
 * showControls or hideControls.
 */
package com.garbeno.abssstations.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.binding.MiniPlayerAudioBinding
import app.playback.VideoAudioState
import com.google.android.material.card.MaterialCardView
import app.util.DisplayUtils

class MiniPlayerAudio constructor(
    context: Context, attrs: AttributeSet
) : MaterialCardView(context, attrs) {

    private lateinit var binding: MiniPlayerAudioBinding

    /**
     * Nullable; taps do nothing while no listener is set.
     */
    var listener: TopBarCallback? = null

    var state: VideoAudioState? = null
        set(value) {
            field = value
            binding.item = value
            // Controls are shown only when all three hold: a non-null state, an audio stream and
            // playback in progress. A null state also clears binding.item above.
            if (value != null && value.hasAudioStream && value.isPlaying) {
                showControls()
            } else {
                hideControls()
            }
        }

    private var enabled: Boolean = true

    init {
        setupView()
    }

    fun setupView() {
        // Passing true attaches the inflated layout as this card's child.
        binding = MiniPlayerAudioBinding.inflate(LayoutInflater.from(context), this, true)
        // Elevation is 8 dp converted to pixels, and the zero radius gives square corners.
        this.cardElevation = DisplayUtils.dpToPx(8, context).toFloat()
        this.radius = 0f
        binding.stopButton.setOnClickListener { view ->
            onStopClicked(this, view)
        }
        binding.controlButton.setOnClickListener { view ->
            onPlayPauseClicked(this, view)
        }
    }

    private fun onStopClicked(player: MiniPlayerAudio, view: View?) {
        // Stop reports onToggled(true), while play/pause uses the same callback with false.
        player.listener?.onToggled(true)
    }


    private fun onPlayPauseClicked(player: MiniPlayerAudio, view: View?) {
        // A null state counts as not idle. An idle or unknown state calls onAction, and a playing
        // state or a null state calls onToggled(false).
        val idle = player.state?.isIdleOrUnknown ?: false
        if (idle){
            player.listener?.onAction()
        } else {
            player.listener?.onToggled(false)
        }
    }


    private fun hideControls() {
    }

    private fun showControls() {
    }
}
