/*
 * Inflates one of two layouts, picked by the layoutStyle attribute, and drives its play button,
 * titles, timer and level meter from the playback state. Each setPlaybackState call goes through
 * updateForState. It first cancels the button spin, stops the meter and disables the button. It
 * then applies the state's icon, spin, title animation and timer, and re-enables the button 600 ms
 * later. While PLAYING, a LevelUpdater chain on levelHandler sets a random meter level every
 * updateDelay ms. The presenter supplies the title, subtitle and icon, and play clicks go to the
 * listener.
 */
package com.garbeno.abssstations.view

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding

import app.binding.TopBarLeftBinding
import app.binding.TopBarRightViewBinding
import app.playback.PlaybackState
import app.services.StyleableAttrs
import app.ui.extensions.loadImage
import core.ImageViewModel

import mz.radio.miramar.R

/**
 * A top bar with a play button, a title, a subtitle or timer and a level meter.
 */

internal class TopBarView : BaseTopBarView {

    /**
     * Assigned by bindViewComponents during initAttributes, so they are set once construction
     * returns.
     */
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var timeView: Chronometer
    private lateinit var iconView: ImageView
    /**
     * Nullable: findViewById gives null when the inflated layout has no view with this id, and
     * every meter call then does nothing.
     */
    internal var vuView: VUView? = null

    /**
     * Nullable like vuView, so button calls are skipped when the layout has no play button.
     */
    private var playButton: ImageButton? = null

    // Animation
    internal val updateDelay: Long = 70

    // Time display

    @Suppress("KDocUnresolvedReference")
    private var showTime: Boolean = false

    // Layout

    private var layoutStyle: LayoutStyle = LayoutStyle.START
    /**
     * Holds whichever binding layoutStyle chose; only its root is used, to look up views by id.
     */
    private lateinit var binding: ViewDataBinding

    /**
     * Kept apart from mHandler so that clearing this handler stops only the meter chain, not the
     * pending enablePlayButton post.
     */
    internal val levelHandler = Handler(Looper.getMainLooper())

    /**
     * One shared instance, so each run reposts the same Runnable on levelHandler.
     */
    private val levelUpdater = LevelUpdater(this)

    @Suppress("KDocUnresolvedReference")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The base constructor already ran initAttributes before this class's field initializers,
        // which then reset showTime and layoutStyle to their defaults. The first copy of the bar is
        // removed, and this call reads the attributes again so those values hold.
        removeAllViews()
        initAttributes(attrs, 0)
    }

    /**
     * The title and subtitle getters fall back to string resources when the presenter is null,
     * e.g. null shows the app_name string as the title. The icon then loads an
     * ImageViewModel(null, 0).
     */
    override fun setPresenter(presenter: TopBarViewPresenter?) {
        super.setPresenter(presenter)

        titleView.text = title;
        subtitleView.text = subtitle;
        iconView.loadImage(presenter?.downloadableImage ?: ImageViewModel(null, 0))
    }

    override fun setPlaybackState(state: PlaybackState) {
        super.setPlaybackState(state)

        // Passes the stored value, so a subclass override of playbackState does not change what is
        // shown here.
        updateForState(mPlaybackState)
    }

    override fun setListener(listener: TopBarListener?) {
        super.setListener(listener)

        // With a null listener the button stays on screen, but its taps do nothing.
        if (listener == null) {
            playButton?.setOnClickListener(null)
        } else {
            playButton?.setOnClickListener {
                onPlayClick(it)
            }
        }
    }

    private fun enablePlayButton() {
        playButton?.isEnabled = true
    }

    /**
     * Only updateForState calls this, always with false before any true, so at most one
     * LevelUpdater chain runs at a time.
     */
    private fun setLevelUpdating(updating: Boolean) {
        if (updating) {
            levelHandler.postDelayed(levelUpdater, updateDelay)
            vuView?.visibility = View.VISIBLE
        } else {
            // A null token removes every pending callback and message on levelHandler, which ends
            // the LevelUpdater chain.
            levelHandler.removeCallbacksAndMessages(null)
            vuView?.visibility = View.GONE
        }
    }

    /**
     * Any state not handled below only gets the reset: the meter is stopped and the button keeps
     * its previous image, and it is re-enabled after the delay.
     */
    private fun updateForState(state: PlaybackState) {
        clearButtonAnimation()
        setLevelUpdating(false)
        playButton?.isEnabled = false
        when (state) {
            PlaybackState.LOADING -> {
                playButton?.setImageResource(R.drawable.selector_loadingbutton)
                startLoadingSpin()
                stopTimer()
            }
            PlaybackState.PLAYING -> {
                playButton?.setImageResource(R.drawable.selector_stopbutton)
                setLevelUpdating(true)
                animateTitles(true)
                startTimer()
            }
            PlaybackState.IDLE, PlaybackState.UNKNOWN -> {
                playButton?.setImageResource(R.drawable.selector_playbutton)
                animateTitles(false)
                stopTimer()
            }
            else -> {

            }
        }
        // Each call posts its own enable, so the button is usable 600 ms after the latest state
        // change unless a later call disables it again.
        mHandler.postDelayed({ enablePlayButton() }, 600)
    }

    /**
     * Heights are read at call time, so a view that is not yet laid out has height 0 and does not
     * move. Example: a 40 px title and a 30 px subtitle give title -20 and subtitle +15 with alpha
     * 1 on show. On hide, both return to 0 and the secondary view fades to alpha 0.
     */
    private fun animateTitles(show: Boolean) {
        val titleHeightHalf = titleView.height / 2.0f
        val secondaryHeightHalf =
            (if (showTime) timeView.height else subtitleView.height) / 2.0f
        var nextTitleTranslateY = 0f
        var nextAlpha = 0f
        var showSecondaryTranslateY = 0f
        if (show) {
            nextTitleTranslateY = -titleHeightHalf
            showSecondaryTranslateY = secondaryHeightHalf
            nextAlpha = 1f
        }
        titleView.animate()?.translationY(nextTitleTranslateY)?.setDuration(300)
            ?.setInterpolator(AccelerateDecelerateInterpolator())?.setListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {}
                    // Refreshes the title text after the slide, using the presenter's raw value
                    // rather than the title getter's fallback.
                    override fun onAnimationEnd(animation: Animator) {
                        titleView.text = mPresenter?.title
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
        // The chronometer has no end listener; only the subtitle path reloads its text once the
        // animation ends.
        if (showTime) {
            ViewCompat.animate(timeView)
                .alpha(nextAlpha)
                .translationY(showSecondaryTranslateY)
                .setDuration(300)
                .setInterpolator(
                    AccelerateDecelerateInterpolator()
                )
        } else {
            subtitleView.animate()
                .translationY(showSecondaryTranslateY)
                .alpha(nextAlpha)
                .setDuration(300)
                .setInterpolator(
                    AccelerateDecelerateInterpolator()
                )?.setListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            subtitleView.text = mPresenter?.subtitle
                        }

                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                    })

        }
    }

    private fun startTimer() {
        if (!showTime) {
            return
        }
        // Resetting the base to now makes the chronometer count from zero on each PLAYING state.
        timeView.base = SystemClock.elapsedRealtime()
        timeView.start()
    }

    private fun startLoadingSpin() {
        val rotateAnimation =
            AnimationUtils.loadAnimation(context, R.anim.refresh_rotate)
        // Repeats until clearButtonAnimation cancels it at the next state change.
        rotateAnimation.repeatCount = Animation.INFINITE
        playButton?.startAnimation(rotateAnimation)
    }

    private fun stopTimer() {
        if (!showTime) {
            return
        }
        timeView.stop()
    }

    private fun clearButtonAnimation() {
        playButton?.animation?.cancel()
    }

    private fun onPlayClick(view: View) {
        // Always passes false for forcePlay.
        mListener?.onPlayToggled(false)
    }

    /**
     * Index 1 is read as a LayoutStyle ordinal and must be in range. Index 0 is showTime. Ordinal
     * 0 (START) inflates TopBarLeftBinding, and any other style inflates TopBarRightViewBinding.
     */
    override fun initAttributes(set: AttributeSet?, defStyle: Int) {
        val attributes = context.obtainStyledAttributes(
            set,
            StyleableAttrs.topBarViewAttrs, defStyle, 0
        )
        layoutStyle =
            LayoutStyle.values()[attributes.getInt(1, 0)]
        showTime = attributes.getBoolean(0, false)
        // Recycled before inflating, so the typed array is not used after this point.
        attributes.recycle()

        val inflater = LayoutInflater.from(context)
        binding = when (layoutStyle) {
            LayoutStyle.START -> {
                // attachToRoot is true, so the inflated layout becomes a child of this
                // FrameLayout.
                TopBarLeftBinding.inflate(inflater, this, true)
            }

            else -> {
                TopBarRightViewBinding.inflate(inflater, this, true)
            }
        }
        // Must run before applyDefaultBindings, which reads the lateinit views assigned here.
        bindViewComponents(binding.root)
        applyDefaultBindings()

    }

    private fun bindViewComponents(view: View) {
        titleView = view.findViewById(R.id.tvTitle)
        subtitleView = view.findViewById(R.id.tvSubtitle)
        timeView = view.findViewById(R.id.tvTime)
        vuView = view.findViewById(R.id.vuView)
        iconView = view.findViewById(R.id.ivIcon)
        playButton = view.findViewById(R.id.btnPlay)
    }

    private fun applyDefaultBindings() {
        titleView.isAllCaps = true
        // Both secondary views start transparent and only appear when animateTitles(true) fades
        // them in.
        timeView.alpha = 0f
        subtitleView.alpha = 0f
        // The maximum of 100 matches the 0–100 range LevelUpdater produces.
        vuView?.setMaximalValue(100)
        when (showTime) {
            true -> {
                subtitleView.visibility = View.GONE
                timeView.visibility = View.VISIBLE
            }

            false -> {
                subtitleView.visibility = View.VISIBLE
                timeView.visibility = View.GONE
            }
        }
    }

}
