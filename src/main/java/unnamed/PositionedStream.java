/*
 * Keeps every byte read from the wrapped stream in a growing array, so the public position can be
 * moved back and bytes read again. Each read first fills the array until it covers position plus
 * the requested length, or the input ends, then copies out of it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Reads a plain stream at position, which may be moved back and forth: every byte read from the
 * stream is kept, so earlier bytes can be read again.
 */
public final class PositionedStream extends InputStream {
    public long position;
    private final InputStream input;
    private byte[] kept = new byte[8192];
    private int keptLength;

    public PositionedStream(InputStream input) {
        this.input = input;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Each fill asks for all free space, so more than needed may be kept; a full array doubles
        // in size (8192, then 16384, and so on).
        while (keptLength < position + length) {
            if (keptLength == kept.length) {
                kept = Arrays.copyOf(kept, kept.length * 2);
            }
            int read = input.read(kept, keptLength, kept.length - keptLength);
            if (read < 0) {
                break;
            }
            keptLength += read;
        }
        int available = (int) Math.min(length, keptLength - position);
        if (available <= 0) {
            // A zero-length request reports 0 even at the end; otherwise nothing kept past
            // position means end of stream.
            return length == 0 ? 0 : -1;
        }
        System.arraycopy(kept, (int) position, buffer, offset, available);
        position += available;
        return available;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        // Masking gives 0 to 255, so a 0xff byte is not taken for the -1 end marker.
        return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
