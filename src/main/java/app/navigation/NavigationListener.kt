/*
 * Callbacks NavPresenter sends after launching an intent, opening video, requesting audio or
 * showing a fragment.
 */
package app.navigation

import android.content.Intent
import androidx.fragment.app.Fragment

interface NavigationListener {
    fun onIntentLaunched(intent: Intent)
    fun onVideoOpened(url: String)
    fun onAudioRequested(id: Long)
    fun onFragmentShown(fragment: Fragment?)
}
