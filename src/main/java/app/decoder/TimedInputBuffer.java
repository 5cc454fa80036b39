package app.decoder;

import androidx.media3.decoder.DecoderInputBuffer;

public final class TimedInputBuffer extends DecoderInputBuffer {
    /**
     * Public and mutable. The constructor leaves it at zero until a caller sets it.
     */
    public long timeUs;

    public TimedInputBuffer() {
        super(BUFFER_REPLACEMENT_MODE_NORMAL);
    }

    /**
     * The decode-only flag; media3 no longer defines it in {@code C}, so it is kept here.
     */
    public static final int FLAG_DECODE_ONLY = 0x80000000;

    /** Whether the buffer is to be decoded but not rendered. */
    public boolean isDecodeOnly() {
        return getFlag(FLAG_DECODE_ONLY);
    }
}
