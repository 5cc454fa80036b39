/*
 * A corner size given as a percentage of a dimension read from the packed shape size; the density
 * is ignored.
 */
package shape

import geometry.PackedSize
import unit.ScreenDensity

internal class PercentCornerSize(private val percent: Float) : CornerSize {

    /**
     * Values outside 0 to 100 fail at construction, so CornerSizes.percent(150) throws.
     */
    init {
        if (percent < 0f || percent > 100f) {
            throw IllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }

    /**
     * For example, 25 percent of a dimension of 200 gives 50 px.
     */
    override fun toPx(shapeSize: Long, density: ScreenDensity): Float =
        (percent / 100f) * PackedSize.dimensionOf(shapeSize)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false

        return percent.compareTo(other.percent) == 0
    }

    override fun hashCode(): Int = percent.hashCode()

    override fun toString(): String = "CornerSize(size = $percent%)"
}
