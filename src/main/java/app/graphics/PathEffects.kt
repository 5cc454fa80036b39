/*
 * Turns Compose path effects into the platform type for code that draws with android.graphics
 * directly.
 */
package app.graphics

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asAndroidPathEffect

object PathEffects {
    /**
     * The platform path effect behind a Compose [PathEffect].
     */
    fun toAndroidPathEffect(pathEffect: PathEffect): android.graphics.PathEffect =
        pathEffect.asAndroidPathEffect()
}
