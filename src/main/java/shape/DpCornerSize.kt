/*
 * A fixed corner size in dp, converted to pixels by the screen density regardless of the shape
 * size.
 */
package shape

import unit.DpValue
import unit.ScreenDensity

internal class DpCornerSize(private val size: Float) : CornerSize {
    override fun toPx(shapeSize: Long, density: ScreenDensity): Float = density.dpToPx(size)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false

        // equals and hashCode both go through DpValue rather than comparing the raw floats.
        return DpValue.areEqual(size, other.size)
    }

    override fun hashCode(): Int = DpValue.hash(size)

    override fun toString(): String = "CornerSize(size = $size.dp)"
}
