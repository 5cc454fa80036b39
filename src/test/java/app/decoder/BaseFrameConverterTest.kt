/*
 * Uses an anonymous BaseFrameConverter whose convertBuffer records each buffer it gets and returns
 * one fixed Metadata, to check which inputs convert passes on. A buffer with data reaches
 * convertBuffer, and its result comes back unchanged. A buffer flagged decode-only yields null
 * without reaching convertBuffer. A buffer whose position has already moved makes convert throw
 * IllegalArgumentException.
 */
package app.decoder

import androidx.media3.common.Metadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseFrameConverterTest {
    private val result = Metadata()
    private val seen = mutableListOf<ByteBuffer>()
    private val converter = object : BaseFrameConverter() {
        override fun convertBuffer(inputBuffer: TimedInputBuffer, buffer: ByteBuffer): Metadata {
            seen += buffer
            return result
        }
    }

    private fun input(data: ByteBuffer) = TimedInputBuffer().apply { this.data = data }

    @Test
    fun convertsArrayBackedBuffersAndSkipsDecodeOnlyOnes() {
        val data = ByteBuffer.wrap(byteArrayOf(1, 2, 3))
        assertSame(result, converter.convert(input(data)))
        assertEquals(listOf(data), seen)

        val decodeOnly = input(ByteBuffer.wrap(byteArrayOf(1))).apply { addFlag(TimedInputBuffer.FLAG_DECODE_ONLY) }
        assertNull(converter.convert(decodeOnly))
        assertEquals(1, seen.size)
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsABufferAlreadyRead() {
        // get() moves the position from 0 to 1 before convert sees the buffer.
        converter.convert(input(ByteBuffer.wrap(byteArrayOf(1, 2)).apply { get() }))
    }
}
