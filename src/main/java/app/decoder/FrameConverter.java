package app.decoder;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;

/**
 * Converts one timed input buffer into a result. Null means there is no result.
 */
public interface FrameConverter {

    /**
     * Converts the given input buffer.
     *
     * @return the converted value, or null.
     */
    @Nullable
    Metadata convert(TimedInputBuffer inputBuffer);
}
