/*
 * Converts dp to pixels. toInt truncates, so 3 dp at density 1.5 gives 4.5, which becomes 4.
 */
package app.util

import android.content.Context
import android.util.TypedValue

object DisplayUtils {
    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
