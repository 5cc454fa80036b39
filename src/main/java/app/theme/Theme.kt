/*
 * Defines the list colours and a light Material theme that uses them for background and surface
 * with dark text on both. Every other scheme colour keeps the lightColorScheme default.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Background of the stations and more lists. */
val ListBackground = Color(0xFFFFFFFF)

/** Text of a list row: dark on the white list background. */
val StationNameColor = Color(0xFF212121)

/** Line between list rows. */
val DividerColor = Color(0xFFDDDDDD)

/**
 * The Material theme of the Compose list screens (stations, more).
 */
@Composable
fun StationsTheme(content: @Composable () -> Unit) {
    // Composables inside content read these colours through MaterialTheme.colorScheme.
    MaterialTheme(
        colorScheme = lightColorScheme(
            background = ListBackground,
            surface = ListBackground,
            onBackground = StationNameColor,
            onSurface = StationNameColor,
        ),
        content = content
    )
}
