package app.graphics

import android.graphics.Shader

/**
 * A brush that paints with a [Shader] made for the size it covers.
 */
abstract class ShaderBrush {
    /**
     * Creates the shader for the given packed size (see [app.geometry.Size]).
     */
    abstract fun createShader(size: Long): Shader
}
