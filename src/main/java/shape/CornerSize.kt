package shape

import unit.ScreenDensity

/**
 * This class represents a size of a corner of the rounded rectangle.
 */
interface CornerSize {
    /**
     * Converts the [CornerSize] to the pixel value according to the density.
     *
     * @param density the density used for the conversion.
     */
    fun toPx(shapeSize: Long, density: ScreenDensity): Float
}
