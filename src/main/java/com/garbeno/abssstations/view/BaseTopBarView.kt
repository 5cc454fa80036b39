package com.garbeno.abssstations.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

import app.playback.PlaybackState

import mz.radio.miramar.R

/**
 * Base top bar for our stations.
 */
abstract class BaseTopBarView : FrameLayout {

    /**
     * The subtitle for this view if any, else live message.
     * @see TopBarViewPresenter.subtitle
     */
    val subtitle: String
        get() {
            val title = mPresenter?.subtitle

            return if (title != null) {
                title
            } else {
                context?.getString(R.string.live_indicator) ?: ""
            }
        }

    /**
     * The title for this view if any, else application name.
     * @see TopBarViewPresenter.title
     */
    val title: String
        get() {
            val title = mPresenter?.title

            return if (title != null) {
                title
            } else {
                context?.getString(R.string.app_name) ?: ""
            }
        }

    protected var mPresenter: TopBarViewPresenter? = null

    /** The current presenter for this view. */
    open val presenter: TopBarViewPresenter?
        get() = mPresenter

    /**
     * This handler uses the main looper, so delayed posts from subclasses run on the UI thread.
     */
    protected val mHandler = Handler(Looper.getMainLooper())

    protected var mListener: TopBarListener? = null

    /** The current active listener for changes on this view. */
    open val listener: TopBarListener?
        get() = mListener

    protected var mPlaybackState: PlaybackState = PlaybackState.IDLE

    /** The current playback state for this view. */
    open val playbackState: PlaybackState
        get() = mPlaybackState

    @Suppress("KDocUnresolvedReference")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // initAttributes is open and runs here before any subclass field initializers. Overrides
        // therefore see unset subclass fields, and later initializers may overwrite what they
        // assign.
        initAttributes(attrs, 0)
    }

    open fun initAttributes(set: AttributeSet?, defStyle: Int) {}

    /**
     * Set the presenter to control the on screen content.
     * @param presenter The new presenter, or null to remove any current presenter.
     */
    open fun setPresenter(presenter: TopBarViewPresenter?) {
        // Subclasses read the new presenter through title and subtitle after calling super, so it
        // must be stored first.
        this.mPresenter = presenter;
    }

    /**
     * Set the listener on the view.
     * @param listener The new listener, or null to remove any current listener.
     */
    open fun setListener(listener: TopBarListener?) {
        this.mListener = listener;
    }

    /**
     * Set the current on screen playback state.
     */
    open fun setPlaybackState(state: PlaybackState) {
        // This only stores the state; subclasses update the screen after calling super.
        this.mPlaybackState = state;
    }
}
