/*
 * Drives a top bar's title, subtitle, chronometer and play button from playback state changes.
 * setPlaybackState clears pending animations and handler callbacks, then posts applyPlaybackState,
 * which swaps the button icon, spins it while loading, slides the labels apart or back together,
 * and starts or stops the chronometer. The chronometerEnabled flag picks whether the time or the
 * subtitle is the lower label, and it gates every chronometer call. Because binding is lateinit,
 * initAttributes must run before any other method reads it.
 */
package com.garbeno.abssstations.view

import android.animation.Animator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.TopBarLabelsBinding
import app.playback.PlaybackState
import mz.radio.miramar.R

class TopBarLabelsView(context: Context, attrs: AttributeSet) :
    BaseTopBarView(context, attrs) {

    private lateinit var binding: TopBarLabelsBinding

    /**
     * Both label animations wait this many milliseconds before moving.
     */
    private val startDelay: Long = 600
    /**
     * When false, startChronometer and stopChronometer return at once, and animateLabels animates
     * tvSubtitle instead of tvTime.
     */
    private var chronometerEnabled = false

    private fun resetAnimations() {
        binding.btnPlay.clearAnimation()
        binding.titleView.clearAnimation()
        binding.tvSubtitle.clearAnimation()
        binding.tvTime.clearAnimation()
        binding.liveStreamImage.clearAnimation()
    }

    override fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // The inflated layout is attached to this view as its child.
        binding = TopBarLabelsBinding.inflate(LayoutInflater.from(context), this, true)

        binding.titleView.isAllCaps = true
        // The subtitle, time and live-stream image start transparent and invisible, so a later
        // show animation fades the lower label in from alpha 0.
        binding.tvSubtitle.alpha = 0f
        binding.tvSubtitle.isInvisible = true
        binding.tvTime.alpha = 0f
        binding.tvTime.isInvisible = true
        binding.liveStreamImage.alpha = 0f
        binding.liveStreamImage.isInvisible = true

        // Hide the play button.
        binding.btnPlay.isGone = true
    }

    override fun setListener(listener: TopBarListener?) {
        super.setListener(listener)

        // The click handler is wired only while a listener exists, so passing null drops the
        // method reference from the button.
        if (listener == null) binding.btnPlay.setOnClickListener(null) else binding.btnPlay.setOnClickListener(this::onPlayButtonClicked)
    }

    private fun onPlayButtonClicked(view: View) {
        // Stop animations before notifying the listener
        resetAnimations()
        // The listener always gets false here, whatever the current state is.
        mListener?.onPlayToggled(false)
    }

    override fun setPresenter(presenter: TopBarViewPresenter?) {
        super.setPresenter(presenter)
        // Copies the base view's title and subtitle into the labels once a presenter has been set.
        binding.titleView.text = title
        binding.tvSubtitle.text = subtitle
    }


    override fun setPlaybackState(state: PlaybackState) {

        super.setPlaybackState(state)

        // Cancel any potential animation
        cancelButtonAnimation()

        binding.btnPlay.clearAnimation()
        binding.titleView.clearAnimation()
        binding.tvSubtitle.clearAnimation()
        binding.liveStreamImage.clearAnimation()
        binding.tvTime.clearAnimation()

        // Removing every pending callback drops a queued state and an earlier 700 ms re-enable, so
        // with rapid calls only the latest state is applied.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.post { applyPlaybackState(this, state) }

        // applyPlaybackState disables the button first, and this re-enables it 700 ms later, which
        // ignores taps during the transition.
        mHandler.postDelayed({
            binding.btnPlay.isEnabled = true
        }, 700)
    }

    private fun cancelButtonAnimation() {
        val animation: Animation? = binding.btnPlay.animation
        animation?.cancel()
    }

    /**
     * Every call passes this, so with(view) makes no difference to which binding is used.
     */
    private fun applyPlaybackState(view: TopBarLabelsView, state: PlaybackState) = with(view) {

        binding.btnPlay.isEnabled = false

        when (state) {
            PlaybackState.PLAYING -> {
                binding.btnPlay.setImageResource(R.drawable.selector_stopbutton)
                // Posting through the view delays the label animation by one message-queue pass,
                // so animateLabels reads measured heights after pending work has run.
                binding.liveStreamImage.post {
                    animateLabels(true)
                }

                startChronometer()
            }

            PlaybackState.LOADING -> {
                binding.btnPlay.setImageResource(R.drawable.selector_loadingbutton)

                // The button spins with an infinite repeat until the next setPlaybackState clears
                // its animation.
                startRefreshAnimation()

                stopChronometer()
            }

            PlaybackState.IDLE -> {
                binding.btnPlay.setImageResource(R.drawable.selector_playbutton)

                // Hide
                animateLabels(false)

                stopChronometer()
            }

            PlaybackState.UNKNOWN -> {
                binding.btnPlay.setImageResource(R.drawable.selector_playbutton)

                animateLabels(false)

                stopChronometer()
            }

            else -> {}
        }
    }

    private fun startChronometer() {
        if (!chronometerEnabled) return

        // Resetting base to the current time makes the chronometer count from zero on each start
        // of playback.
        binding.tvTime.base = SystemClock.elapsedRealtime()
        binding.tvTime.start()
    }

    private fun stopChronometer() {
        if (!chronometerEnabled) return

        binding.tvTime.stop()
    }

    private fun startRefreshAnimation() {

        val refreshAnimation: Animation =
            AnimationUtils.loadAnimation(
                context,
                R.anim.refresh_rotate
            )

        refreshAnimation.repeatCount = Animation.INFINITE
        binding.btnPlay.startAnimation(refreshAnimation)
    }

    private fun animateLabels(show: Boolean) {
        // Example: with a title height of 40 and a lower label height of 30, showing moves the
        // title up 20 and the label down 15 while fading the label to 1. Hiding returns both to 0
        // and fades the label out. The title's alpha always ends at 1.
        val titleViewSize: Int = binding.titleView.measuredHeight
        val subtitleViewSize: Int =
            if (chronometerEnabled) binding.tvTime.measuredHeight else binding.tvSubtitle.measuredHeight

        val liveStreamImageViewSize: Int = binding.liveStreamImage.measuredHeight

        // Init
        var toTitleTranslationY = 0f
        var toSubtitleTranslationY = 0f
        var toSubtitleAlpha = 0f

        if (show) {
            toTitleTranslationY = 0f - titleViewSize / 2f
            toSubtitleTranslationY = 0f + subtitleViewSize / 2f

            toSubtitleAlpha = 1f
        }


        binding.titleView.animate().setStartDelay(startDelay)
            .translationY(toTitleTranslationY)
            .setDuration(300).alpha(1f)
            .setInterpolator(
                AccelerateDecelerateInterpolator()
            ).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // When the slide ends, the title is refreshed from the presenter, so a new
                    // title appears after the movement. With no presenter the text becomes null.
                    binding.titleView.text = mPresenter?.title
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

        val to: View

        // Only the chosen lower label is animated. The other is made invisible so the two never
        // overlap.
        if (chronometerEnabled) {
            to = binding.tvTime
            binding.tvTime.isVisible = true
            binding.tvSubtitle.isInvisible = true
        } else {
            binding.tvTime.isInvisible = true
            binding.tvSubtitle.isVisible = true
            to = binding.tvSubtitle
        }

        to.animate().translationY(toSubtitleTranslationY)
            .setStartDelay(startDelay)
            .setDuration(300)
            .alpha(toSubtitleAlpha)
            .setInterpolator(
                AccelerateDecelerateInterpolator()
            ).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // The flag is read when the animation ends, not when it starts, so the
                    // subtitle text is refreshed only if subtitle mode is still on.
                    if (!isChronometerEnabled()) binding.tvSubtitle.text = mPresenter?.subtitle
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    fun isChronometerEnabled(): Boolean {
        return chronometerEnabled
    }

    fun setChronometerEnabled(chronometerEnabled: Boolean) {
        this.chronometerEnabled = chronometerEnabled

        // Disabling the chronometer sets tvTime to GONE. A later animateLabels call sets it to
        // invisible instead.
        binding.tvTime.visibility =
            if (chronometerEnabled) VISIBLE else GONE
    }


}
