package shape

import unit.ScreenDensity

/**
 * Factory functions for [CornerSize].
 */
object CornerSizes {
    /**
     * Always returns 0 px, whatever the shape size or density. toString gives a readable name when
     * logged.
     */
    private val zero = object : CornerSize {
        override fun toPx(shapeSize: Long, density: ScreenDensity): Float = 0f

        override fun toString() = "ZeroCornerSize"
    }

    /**
     * Describes a [CornerSize] whose size is a percentage of the shape size.
     *
     * @param percent the percentage (value from 0 to 100) of the corresponding size
     * of the shape.
     */
    fun percent(percent: Int): CornerSize = PercentCornerSize(percent.toFloat())

    /**
     * Describes a [CornerSize] whose size is a fixed size.
     *
     * @param size the fixed size in dp.
     */
    fun dp(size: Float): CornerSize = DpCornerSize(size)
}
