/*
 * Keeps two float dimensions in one Long and provides a NaN-filled constant for an unset size.
 */
package app.geometry

/**
 * A width and height packed into one Long: the width's float bits high, the height's low.
 */
@JvmInline
value class Size(val packedValue: Long) {
    companion object {
        /**
         * A size that is not set: both dimensions are NaN.
         */
        val Unspecified = Size(0x7FC00000_7FC00000L)
    }
}
