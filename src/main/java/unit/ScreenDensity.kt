/*
 * Converts by multiplying: 16dp at density 2.5 gives 40px.
 */
package unit

/**
 * The screen density: how many pixels one dp takes.
 */
class ScreenDensity(val density: Float) {
    fun dpToPx(dp: Float): Float = dp * density
}
