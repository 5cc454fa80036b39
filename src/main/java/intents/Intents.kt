/*
 * Builds intents that open web pages outside the app; Facebook pages go to the Facebook app when
 * it is installed.
 */
package intents

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

private const val FACEBOOK_PACKAGE = "com.facebook.katana"

/**
 * A view intent for the URL, answered by a browser or the app registered for it.
 */
fun externalIntent(url: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

/**
 * Opens the page in the Facebook app when it is installed, else like [externalIntent].
 */
fun facebookIntent(context: Context, url: String): Intent {
    return try {
        // Its result is unused. The call only tests for the package: NameNotFoundException selects
        // the browser fallback.
        context.packageManager.getPackageInfo(FACEBOOK_PACKAGE, 0)
        Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=$url"))
    } catch (e: PackageManager.NameNotFoundException) {
        externalIntent(url)
    }
}
