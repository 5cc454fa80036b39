package geometry

import kotlin.math.absoluteValue

/**
 * A size packed into a Long: the width's float bits in the high 32 bits, the height's in the low.
 */
object PackedSize {
    /**
     * The smaller of the absolute width and height.
     */
    fun dimensionOf(packedSize: Long): Float = minOf(
        Float.fromBits((packedSize shr 32).toInt()).absoluteValue,
        Float.fromBits((packedSize and 0xFFFFFFFFL).toInt()).absoluteValue
    )
}
