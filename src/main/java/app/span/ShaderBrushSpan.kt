/*
 * Applies an alpha and a brush shader, sized to the text, to the paint on each draw. setSize must
 * supply a real size first, and the shader is cached together with the packed size it was built
 * for.
 */
package app.span

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.geometry.Size
import app.graphics.ShaderBrush
import app.text.Alpha

class ShaderBrushSpan(
  private val shaderBrush: ShaderBrush,
  private val alpha: Float,
) : CharacterStyle(), UpdateAppearance {
  
  private var size = Size.Unspecified.packedValue
  private var cachedShader: Pair<Long, Shader>? = null
  
  fun setSize(size: Long) {
    this.size = size
  }
  
  override fun updateDrawState(textPaint: TextPaint) {
    Alpha.applyTo(textPaint, alpha)
    
    // Until setSize gives a real size, only the alpha is applied.
    if (size == Size.Unspecified.packedValue) {
      // shader cannot be applied
      return
    }
    
    val shader = cachedShader?.let {
      val (size, shader) = it
      
      if (size == this.size) {
        shader
      } else {
        shaderBrush.createShader(this.size)
      }
    } ?: shaderBrush.createShader(size)
    
    textPaint.shader = shader
    // Outside the let, size is the field, so the cache key is always the current size.
    cachedShader = size to shader
  }
}
