/*
 * Resolves corner sizes to pixels for a width and height packed into a Long, at density 2.5, and
 * rejects a percent above 100.
 */
package shape

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import unit.ScreenDensity

class CornerSizeTest {
    private val density = ScreenDensity(2.5f)

    /**
     * Puts the width's float bits in the high 32 bits and the height's in the low 32. The mask
     * keeps a negative height's sign bits out of the width half.
     */
    private fun packedSize(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

    @Test
    fun percentResolvesAgainstTheSmallerSideAndDpAgainstTheDensity() {
        // 25 percent of the smaller side, 200, is 50. 4 dp at density 2.5 is 10 px.
        assertEquals(50f, CornerSizes.percent(25).toPx(packedSize(300f, 200f), density), 0f)
        assertEquals(10f, CornerSizes.dp(4f).toPx(packedSize(300f, 200f), density), 0f)

        val circle = RoundedCornerShapes.circle
        assertSame(circle.topStart, circle.bottomEnd)
        // The circle's corner resolves to 40, half of the smaller side, 80.
        assertEquals(40f, circle.topEnd.toPx(packedSize(80f, 120f), density), 0f)
    }

    @Test(expected = IllegalArgumentException::class)
    fun percentOutsideTheRangeFails() {
        RoundedCornerShapes.percent(101)
    }
}
