/*
 * Places the given content in a Box that fills all available space, so the content can position
 * itself within the full area.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The full-size frame the info list is drawn in.
 */
@Composable
fun InfoLoadingContainer(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        content()
    }
}
