/*
 * Checks text spans that apply drawing styles to a TextPaint. DrawStyleSpan copies a Stroke's
 * width, cap and join, or switches the paint back to fill. ShaderBrushSpan applies its alpha at
 * once, makes a shader only after a size is set, and reuses that shader until the size changes.
 * TextAlignmentMapper turns numeric codes into Layout.Alignment values.
 */
package app.span

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.Layout
import android.text.TextPaint
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import app.graphics.ShaderBrush
import app.style.Fill
import app.style.Stroke
import app.text.TextAlignmentMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpanStylesTest {
    @Test
    fun strokeEqualityAndDrawStyleSpan() {
        val stroke = Stroke(width = 3f, miter = 5f, cap = StrokeCap.Round, join = StrokeJoin.Bevel)
        // Stroke equality and hashCode cover all four fields; changing only the join makes two
        // strokes unequal.
        assertEquals(Stroke(3f, 5f, StrokeCap.Round, StrokeJoin.Bevel), stroke)
        assertEquals(Stroke(3f, 5f, StrokeCap.Round, StrokeJoin.Bevel).hashCode(), stroke.hashCode())
        assertNotEquals(Stroke(3f, 5f, StrokeCap.Round, StrokeJoin.Round), stroke)

        val paint = TextPaint()
        DrawStyleSpan(stroke).updateDrawState(paint)
        assertEquals(Paint.Style.STROKE, paint.style)
        assertEquals(3f, paint.strokeWidth, 0f)
        assertEquals(Paint.Cap.ROUND, paint.strokeCap)
        assertEquals(Paint.Join.BEVEL, paint.strokeJoin)

        // The same paint is reused, so this also checks that the span turns a stroked paint back
        // to FILL.
        DrawStyleSpan(Fill).updateDrawState(paint)
        assertEquals(Paint.Style.FILL, paint.style)
    }

    @Test
    fun shaderBrushSpanMakesOneShaderPerSize() {
        var made = 0
        val brush = object : ShaderBrush() {
            override fun createShader(size: Long): Shader {
                // made counts createShader calls, so the final assertion shows how many shaders
                // were built.
                made++
                return LinearGradient(0f, 0f, 1f, 1f, 0, -1, Shader.TileMode.CLAMP)
            }
        }
        val span = ShaderBrushSpan(brush, 0.5f)
        val paint = TextPaint()

        span.updateDrawState(paint)
        // No size has been set yet, so there is nothing to build a shader from and none is set.
        assertNull(paint.shader)
        // An alpha of 0.5 becomes 128 out of 255 on the paint: 0.5 × 255 is 127.5, which lands on
        // 128.
        assertEquals(128, paint.alpha)

        span.setSize(10L)
        span.updateDrawState(paint)
        val first = paint.shader
        span.updateDrawState(paint)
        // The same size returns the cached shader instead of building another.
        assertSame(first, paint.shader)
        span.setSize(20L)
        span.updateDrawState(paint)
        assertNotSame(first, paint.shader)
        // The two sizes, 10 and 20, give exactly two shaders across three sized updates.
        assertEquals(2, made)
    }

    @Test
    fun alignmentCodesMapToLayoutAlignments() {
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, TextAlignmentMapper.toAlignment(1))
        assertEquals(Layout.Alignment.ALIGN_CENTER, TextAlignmentMapper.toAlignment(2))
        // Codes 3 and 4 are checked by name because ALIGN_LEFT and ALIGN_RIGHT are hidden from the
        // public Layout.Alignment API.
        assertEquals("ALIGN_LEFT", TextAlignmentMapper.toAlignment(3).name)
        assertEquals("ALIGN_RIGHT", TextAlignmentMapper.toAlignment(4).name)
        assertEquals(Layout.Alignment.ALIGN_NORMAL, TextAlignmentMapper.toAlignment(5))
    }
}
