/*
 * Checks the ColorMix presets and weight normalization. Every preset keeps the weights 0.24, 0.52
 * and 0.24. normalizeWeights divides only the positive weights by their sum.
 */
package palette

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ColorMixTest {
    @Test
    fun presetsOverwriteTheRampAndKeepTheirWeights() {
        val cool = ColorMix.COOL
        // COOL's high and low ramps are compared exactly, with zero tolerance.
        assertArrayEquals(floatArrayOf(0f, 0.26f, 0.45f), floatArrayOf(cool.highBase, cool.highMid, cool.highTop), 0f)
        assertArrayEquals(floatArrayOf(0.35f, 1f, 1f), floatArrayOf(cool.lowBase, cool.lowMid, cool.lowTop), 0f)
        for (mix in listOf(ColorMix.DEFAULT, ColorMix.WARM, ColorMix.COOL, ColorMix.DARK, ColorMix.LIGHT, ColorMix.CONTRAST)) {
            assertArrayEquals(floatArrayOf(0.24f, 0.52f, 0.24f), floatArrayOf(mix.weightBase, mix.weightMid, mix.weightTop), 0f)
        }
    }

    @Test
    fun normalizeScalesOnlyPositiveWeights() {
        val mix = ColorMix()
        mix.weights[0] = 0.5f
        mix.weights[1] = 1.5f
        mix.weights[2] = -1f
        mix.normalizeWeights()
        // The positive sum is 0.5 + 1.5 = 2, so 0.5 becomes 0.25 and 1.5 becomes 0.75, while -1 is
        // left as it is.
        assertArrayEquals(floatArrayOf(0.25f, 0.75f, -1f), mix.weights, 1e-6f)

        mix.weights.fill(0f)
        mix.normalizeWeights()
        // When every weight is zero there is no positive sum, and the mid weight stays 0 instead
        // of becoming NaN.
        assertEquals(0f, mix.weightMid, 0f)
    }
}
