/*
 * Converts a fractional alpha to the paint's 0..255 value. For example, 0.5 gives 127.5, which
 * rounds to 128, and 1.4 clamps to 255.
 */
package app.text

import android.text.TextPaint
import kotlin.math.roundToInt

object Alpha {
    /**
     * Sets the paint's alpha from a 0..1 fraction, clamped; NaN leaves the paint as it is.
     */
    fun applyTo(paint: TextPaint, alpha: Float) {
        if (!alpha.isNaN()) {
            paint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
        }
    }
}
