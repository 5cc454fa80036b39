/*
 * Parses colour strings with a fallback and detects phone-sized screens; isCompact is always the
 * opposite of RadioUtils.isTablet for the same configuration.
 */
package app.util

import android.content.res.Resources
import android.graphics.Color

object ViewUtils {
    /**
     * The colour the string names ("#RRGGBB", "#AARRGGBB" or a colour name), or the default when
     * it is null or no colour.
     */
    fun pickColor(color: String?, default: Int): Int =
        try {
            // Catching Exception covers every failure parseColor throws, whatever the input.
            Color.parseColor(color)
        } catch (e: Exception) {
            default
        }

    /**
     * True on phone-sized screens (smallest width under 600 dp).
     */
    fun isCompact(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp < 600
}
