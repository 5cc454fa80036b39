/*
 * Turns navigation choices into screens: selectIndex and onMoreItemClicked map an item's
 * destination type to a fragment swapped into frame_container, a video activity, an audio request
 * or an external intent. The items, selected index, view and listener all come in through setters,
 * and selection has no effect until items are set. The listener hears of every fragment, video or
 * intent opened.
 */
package app.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garbeno.abssstations.ui.video.VideoActivity
import com.garbeno.domain.model.DestinationType
import com.garbeno.domain.model.DestinationType.*
import home.HomeFragmentFactory
import app.info.InfoFragment
import intents.externalIntent
import intents.facebookIntent
import message.MessageFragment
import app.ui.more.MoreFragment
import mz.radio.miramar.R
import app.radio.AppView
import app.radio.MoreItem
import app.stations.StationsFragment
import web.WebFragment

class NavPresenter(private val activity: AppCompatActivity) : NavItemSelector {
    private var items: List<AppView>? = null
    /**
     * Starts at 0, so choosing index 0 before setSelectedIndex is treated as already selected and
     * ignored.
     */
    private var selectedIndex: Int = 0
    private var view: NavItemsView? = null
    private var listener: NavigationListener? = null

    override fun selectItem(index: Int) {
        selectIndex(itemIndex = index, selectedFromMap = false)
    }

    /**
     * Only a fragment destination moves selectedIndex; video, audio and external targets
     * re-highlight the previous item instead. Example: with 2 selected, choosing a VIDEO item at 3
     * highlights 2 again and starts the stream.
     */
    fun selectIndex(itemIndex: Int, selectedFromMap: Boolean) {
        // item is already selected
        if (itemIndex != 4 && itemIndex == this.selectedIndex) {
            return
        }
        // An index outside the list, or a list never set, ends the call silently.
        val item = items?.getOrNull(itemIndex) ?: return
        val type = item.destType
        val url = item.destUrl
        val title = item.title
        if (type == VIDEO) {
            view?.setItemSelected(selectedIndex, notify = false)
            openVideo(url)
            return
        }
        val fragment = createFragment(type, url, title, selectedFromMap)
        if (fragment != null) {
            this.selectedIndex = itemIndex
            view?.setItemSelected(itemIndex, notify = false)
            showFragment(fragment)
            return
        }
        view?.setItemSelected(selectedIndex, notify = false)
        // external links of the form "audio:<id>" request audio playback by id
        if (type == EXTERNAL_WEB && url != null && url.startsWith("audio:")) {
            try {
                // Strips every "audio:" text and parses the rest, so "audio:42" gives 42; a
                // non-numeric rest throws inside the try, so no request is sent.
                val audioId = url.replace("audio:", "").toLong()
                listener?.onAudioRequested(audioId)
            } catch (e: Exception) {
            }
            return
        }
        openExternal(type, url)
    }

    fun getSelectedIndex() = selectedIndex

    private fun openItem(type: DestinationType, url: String?, title: String?, fromMap: Boolean) {
        // VIEW_0 to VIEW_4 name tab positions; such a type either opens that tab's video or moves
        // the highlight with notify = true, whereas selectIndex always passes false.
        val tabIndex = tabIndexOf(type)
        if (tabIndex != null) {
            if (isVideoAt(tabIndex)) {
                openVideo(url)
                return
            }
            view?.setItemSelected(itemIndex = tabIndex, notify = true)
            return
        }
        val newFragment = createFragment(type, url, title, fromMap)
        if (newFragment != null) {
            showFragment(newFragment)
            return
        }
        // Reached only when createFragment returned null, which it does for VIDEO.
        if (type == VIDEO) {
            openVideo(url)
            return
        }
        openExternal(type, url)
    }

    private fun openExternal(type: DestinationType, url: String?) {
        // Without a url nothing opens; types other than the four listed yield no intent and are
        // dropped.
        url ?: return
        val intent = when (type) {
            EXTERNAL_WEB, TWITTER, YOUTUBE -> externalIntent(url)
            FACEBOOK -> facebookIntent(activity, url)
            else -> null
        }
        intent?.also(::launchIntent)
    }

    private fun createFragment(type: DestinationType, url: String?, title: String?, fromMap: Boolean): Fragment? =
        when (type) {
            WEB -> if (url != null) WebFragment.newInstance(url, title) else null
            HOME -> HomeFragmentFactory.newInstance(true)
            MESSAGE -> MessageFragment.newInstance()
            STATIONS -> StationsFragment.newInstance()
            INFO -> InfoFragment.newInstance()
            MORE -> MoreFragment.newInstance()
            else -> null
        }

    private fun tabIndexOf(type: DestinationType) =
        when (type) {
            VIEW_0 -> 0
            VIEW_1 -> 1
            VIEW_2 -> 2
            VIEW_3 -> 3
            VIEW_4 -> 4
            else -> null
        }

    private fun isVideoAt(index: Int) = items?.getOrNull(index)?.destType == VIDEO

    private fun launchIntent(intent: Intent) {
        // If startActivity throws, the listener is never told of the launch.
        activity.startActivity(intent)
        listener?.onIntentLaunched(intent)
    }

    private fun showFragment(fragment: Fragment?) {
        fragment ?: return
        // commit only schedules the transaction, so the listener is told before the new fragment
        // is attached.
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
        transaction.replace(R.id.frame_container, fragment)
        transaction.commit()
        listener?.onFragmentShown(fragment)
    }

    fun onMoreItemClicked(moreItem: MoreItem) {
        openItem(moreItem.destType, moreItem.destUrl, moreItem.title, fromMap = false)
    }

    fun openVideo(url: String?) {
        if (url != null) {
            VideoActivity.startStream(activity, url)
            listener?.onVideoOpened(url)
        }
    }

    fun setItems(items: List<AppView>?) {
        // A null list is stored as empty, so later lookups find no item rather than failing.
        this.items = items ?: mutableListOf()
    }

    fun setSelectedIndex(index: Int) {
        // Changes only the remembered index; neither the view nor the shown fragment is updated.
        selectedIndex = index
    }

    fun setListener(listener: NavigationListener?) {
        this.listener = listener
    }

    fun setView(navView: NavItemsView?) {
        this.view = navView
    }

    fun showHome() {
        showFragment(HomeFragmentFactory.newInstance(true))
    }
}
