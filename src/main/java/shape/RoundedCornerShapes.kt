package shape

/**
 * Factory functions for [RoundedCornerShape].
 */
object RoundedCornerShapes {
    /**
     * A rounded rectangle with the same percentage of the size of the shape for all corners.
     *
     * @param percent the percentage (value from 0 to 100) of the corresponding size of
     * the shape.
     */
    fun percent(percent: Int): RoundedCornerShape {
        // A percent outside 0..100 throws IllegalArgumentException here. circle uses 50, which
        // makes each corner half the shape dimension.
        return all(CornerSizes.percent(percent))
    }

    /**
     * A rectangle with the same corner shape for all corners.
     *
     * @param corner the specified corner shape to be applied and the same for all corners.
     */
    fun all(corner: CornerSize): RoundedCornerShape {
        // One CornerSize instance is shared by all four corners.
        return RoundedCornerShape(corner, corner, corner, corner)
    }

    /**
     * A rounded rectangle with the same size for all corners.
     *
     * @param size the fixed size to be applied for **all** corners.
     */
    fun dp(size: Float): RoundedCornerShape {
        // The dp value is converted to pixels only in toPx, using the density passed there.
        return all(CornerSizes.dp(size))
    }

    /**
     * A rounded rectangle with different sizes for each corner.
     *
     * @param topStart the fixed size of the **top start** corner.
     * @param topEnd the fixed size of the **top end** corner.
     * @param bottomEnd the fixed size of the **bottom end** corner.
     * @param bottomStart the fixed size of the **bottom start** corner.
     */
    fun dpCorners(
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
    ) = RoundedCornerShape(
        CornerSizes.dp(topStart),
        CornerSizes.dp(topEnd),
        CornerSizes.dp(bottomEnd),
        CornerSizes.dp(bottomStart)
    )

    /**
     * A shape whose corners are all 50 percent of the shape size.
     */
    val circle = percent(50)
}
