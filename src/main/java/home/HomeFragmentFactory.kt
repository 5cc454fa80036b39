/*
 * Creates the home tab's fragment, a new HomeVideoFragment on every call.
 */
package home

import androidx.fragment.app.Fragment
import ui.home.video.HomeVideoFragment

object HomeFragmentFactory {
    /**
     * The home tab's fragment. The video home is the only home this app has, so both values give
     * it.
     */
    fun newInstance(withVideo: Boolean): Fragment = HomeVideoFragment.newInstance()
}
