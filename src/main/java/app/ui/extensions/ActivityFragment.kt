/*
 * Helpers that search an activity's attached fragments for a given type and read the device
 * orientation from its resources.
 */
package app.ui.extensions

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import app.ui.base.BaseFragment
import ui.home.video.VideoControls

/**
 * Returns null when no attached fragment is a BaseFragment; with several, the first in fragment
 * manager order wins.
 */
fun AppCompatActivity.findBaseFragment(): BaseFragment? {
    return supportFragmentManager.fragments.filterIsInstance<BaseFragment>().firstOrNull()
}

/**
 * Uses the same first-match rule and returns null when no fragment implements VideoControls.
 */
fun AppCompatActivity.findVideoControls(): VideoControls? {
    return supportFragmentManager.fragments.filterIsInstance<VideoControls>().firstOrNull()
}

fun isLandscape(context: Context): Boolean {
    // Square or undefined orientations count as not landscape.
    return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
