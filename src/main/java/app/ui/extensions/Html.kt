/*
 * Converts an HTML string to plain text, choosing the Html.fromHtml overload by what DeviceInfo
 * reports.
 */
package app.ui.extensions

import android.text.Html
import core.DeviceInfo

fun String.htmlToText(): String {
    // Without flag support, the deprecated single-argument overload is used instead.
    return if (!DeviceInfo.supportsHtmlFlags())
        @Suppress("DEPRECATION")
        Html.fromHtml(this).toString()
    else
        Html.fromHtml(
            this,
            Html.FROM_HTML_MODE_COMPACT or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
        ).toString()
}
