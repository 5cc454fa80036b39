package app.decoder;

import androidx.annotation.Nullable;
import androidx.media3.common.n_2;

import java.nio.ByteBuffer;

import util.Checks;

/**
 * Base converter for input buffers whose data is backed by an array starting at offset zero.
 */
public abstract class BaseFrameConverter implements FrameConverter {

    @Nullable
    @Override
    public final n_2 convert(TimedInputBuffer inputBuffer) {
        ByteBuffer buffer = Checks.checkNotNull(inputBuffer.x);
        // This check lets subclasses read buffer.array() from index zero. A direct, sliced, offset
        // or already-read buffer is rejected here.
        Checks.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
        // When m() is true, convertBuffer is not called and null is returned.
        return inputBuffer.m() ? null : convertBuffer(inputBuffer, buffer);
    }

    @Nullable
    protected abstract n_2 convertBuffer(
            TimedInputBuffer inputBuffer, ByteBuffer buffer);
}
