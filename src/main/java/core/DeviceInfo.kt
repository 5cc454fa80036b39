/*
 * A platform version check for the Html.fromHtml overloads.
 */
package core

import android.os.Build

object DeviceInfo {
    /** Html.fromHtml takes flags from API 24. */
    @JvmStatic
    fun supportsHtmlFlags(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}
