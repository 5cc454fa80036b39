/*
 * Inflates a single menu layout and sends two clicks to the listener: the icon requests the menu
 * and the play button toggles playback without forcing it. Only the title follows the presenter.
 * The subtitle and live-stream image start fully transparent, and showTime decides whether the
 * time view or the subtitle is visible.
 */
package com.garbeno.abssstations.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import app.binding.TopBarWithMenuBinding
import app.services.StyleableAttrs

/**
 * A top bar with a menu button.
 */

internal class TopBarWithMenuView(context: Context, attrs: AttributeSet) :
    BaseTopBarView(context, attrs) {

    private var showTime: Boolean = false
    private var binding: TopBarWithMenuBinding? = null

    init {
        // Field initializers ran after the base constructor's initAttributes call and reset
        // binding to null. The first copy is removed, and this call inflates again and sets binding.
        removeAllViews()
        initAttributes(attrs, 0)
    }

    override fun setPresenter(presenter: TopBarViewPresenter?) {
        super.setPresenter(presenter)

        // A null presenter clears the title to an empty string, unlike the base title getter,
        // which falls back to the app name.
        binding?.tvTitle?.text = presenter?.title ?: ""
    }

    override fun setListener(listener: TopBarListener?) {
        super.setListener(listener)

        // A null listener removes both click handlers; the views remain shown.
        if (listener == null) {
            binding?.ivIcon?.setOnClickListener(null)
            binding?.btnPlay?.setOnClickListener(null)
        } else {
            binding?.ivIcon?.setOnClickListener {
                onMenuClick(it)
            }
            binding?.btnPlay?.setOnClickListener {
                onPlayClick(it)
            }
        }
    }

    override fun initAttributes(set: AttributeSet?, defStyle: Int) {

        val attributes = context.obtainStyledAttributes(
            set,
            StyleableAttrs.topBarViewAttrs, defStyle, 0
        )
        // Index 0 of the attrs array is showTime, as in TopBarView.
        showTime = attributes.getBoolean(0, false)
        attributes.recycle()

        val inflater = LayoutInflater.from(context)
        binding = TopBarWithMenuBinding.inflate(inflater, this, true)
        binding?.tvTitle?.isAllCaps = true
        binding?.tvSubtitle?.alpha = 0f

        // Starts transparent; no code in this class shows it again.
        binding?.imageLiveStream?.alpha = 0f
        if (showTime) {
            binding?.tvSubtitle?.visibility = View.GONE
            binding?.tvTime?.visibility = View.VISIBLE
        } else {
            binding?.tvSubtitle?.visibility = View.VISIBLE
            binding?.tvTime?.visibility = View.GONE
        }
    }

    private fun onMenuClick(view: View) {
        mListener?.onMenuRequested()
    }

    private fun onPlayClick(view: View) {
        // Always passes false for forcePlay, the same as TopBarView.
        mListener?.onPlayToggled(false)
    }
}
