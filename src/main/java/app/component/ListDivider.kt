/*
 * Draws a one-dp horizontal rule in the shared divider colour, spanning the width its parent
 * allows.
 */
package app.component

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.DividerColor

/**
 * The thin line drawn under each row of the stations and more lists.
 */
@Composable
fun ListDivider() {
    HorizontalDivider(thickness = 1.dp, color = DividerColor)
}
