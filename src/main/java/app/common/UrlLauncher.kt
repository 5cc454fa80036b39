/*
 * Starts the intent that externalIntent builds for the URL, using the caller's context.
 */
package app.common

import android.content.Context
import intents.externalIntent

object UrlLauncher {
    /**
     * Opens the URL outside the app.
     */
    fun openUrl(context: Context, url: String) {
        context.startActivity(externalIntent(url))
    }
}
