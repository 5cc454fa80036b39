package app.decoder;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;

import util.Checks;

/**
 * Base converter for input buffers whose data is backed by an array starting at offset zero.
 */
public abstract class BaseFrameConverter implements FrameConverter {

    @Nullable
    @Override
    public final Metadata convert(TimedInputBuffer inputBuffer) {
        ByteBuffer buffer = Checks.checkNotNull(inputBuffer.data);
        // This check lets subclasses read buffer.array() from index zero. A direct, sliced, offset
        // or already-read buffer is rejected here.
        Checks.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
        // When the decode-only flag is set, convertBuffer is not called and null is returned.
        return inputBuffer.isDecodeOnly() ? null : convertBuffer(inputBuffer, buffer);
    }

    @Nullable
    protected abstract Metadata convertBuffer(
            TimedInputBuffer inputBuffer, ByteBuffer buffer);
}
