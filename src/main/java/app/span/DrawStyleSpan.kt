/*
 * Sets the text paint's style from a fill or stroke description each time the span draws. A stroke
 * also sets width, miter, join, cap and path effect, and the two helpers map Compose cap and join
 * values to Android's.
 */
package app.span

import android.graphics.Paint.Cap
import android.graphics.Paint.Join
import android.graphics.Paint.Style
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.graphics.PathEffects
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import app.style.DrawStyle
import app.style.Fill
import app.style.Stroke

/**
 * Applies a [DrawStyle] (fill or stroke) to the text paint.
 */
class DrawStyleSpan(
  private val drawStyle: DrawStyle,
) : CharacterStyle(), UpdateAppearance {
  
  /**
   * Unmatched values fall back to BUTT, just as unmatched joins fall back to MITER.
   */
  private fun toStrokeCap(cap: StrokeCap): Cap {
    return when {
      cap == StrokeCap.Butt -> Cap.BUTT
      cap == StrokeCap.Round -> Cap.ROUND
      cap == StrokeCap.Square -> Cap.SQUARE
      else -> Cap.BUTT
    }
  }
  
  private fun toStrokeJoin(join: StrokeJoin): Join {
    return when {
      join == StrokeJoin.Miter -> Join.MITER
      join == StrokeJoin.Round -> Join.ROUND
      join == StrokeJoin.Bevel -> Join.BEVEL
      else -> Join.MITER
    }
  }
  
  override fun updateDrawState(paint: TextPaint?) {
    paint ?: return
    
    val style = drawStyle
    
    // Fill changes only the style and leaves earlier stroke settings on the paint. Other DrawStyle
    // types change nothing.
    if (style == Fill) {
      paint.style = Style.FILL
    } else if (style is Stroke) {
      paint.style = Style.STROKE
      paint.strokeWidth = style.width
      paint.strokeMiter = style.miter
      paint.strokeJoin = toStrokeJoin(style.join)
      paint.strokeCap = toStrokeCap(style.cap)
      // With no path effect this sets null, which removes any path effect already on the paint.
      paint.pathEffect = style.pathEffect?.let { PathEffects.toAndroidPathEffect(it) }
    }
  }
}
