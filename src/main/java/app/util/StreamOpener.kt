/*
 * Opens a url in another app by starting an ACTION_VIEW intent from the given activity.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

object StreamOpener {
    /**
     * Opens the url outside the app, in whatever handles it (browser, store, player...).
     */
    fun open(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
