/*
 * Describes a stroke drawing style: line width, miter limit, cap, join and an optional path
 * effect, with defaults held in the companion. Equality, hashing and the string form cover all
 * five fields, so two strokes built from the same values count as equal.
 */
package app.style

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

class Stroke(
    val width: Float = Stroke.HairlineWidth,
    val miter: Float = Stroke.DefaultMiter,
    val cap: StrokeCap = defaultCap,
    val join: StrokeJoin = defaultJoin,
    val pathEffect: PathEffect? = null
) : DrawStyle() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false
        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        if (pathEffect != other.pathEffect) return false
        return true
    }

    /**
     * Combines the fields with the usual multiplier of 31; a null pathEffect adds 0.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all five fields; for a default stroke it shows width=0.0 and miter=4.0.
     */
    override fun toString(): String =
        "Stroke(width=$width, miter=$miter, cap=$cap, join=$join, pathEffect=$pathEffect)"

    /**
     * Collection of default values for [Stroke].
     */
    companion object {
        /**
         * Default width for a [Stroke].
         */
        const val HairlineWidth: Float = 0.0f

        /**
         * Default miter for a [Stroke].
         */
        const val DefaultMiter: Float = 4f

        /**
         * Default cap for a [Stroke].
         */
        private val defaultCap: StrokeCap = StrokeCap.Butt

        /**
         * Default join for a [Stroke].
         */
        private val defaultJoin: StrokeJoin = StrokeJoin.Miter
    }
}
