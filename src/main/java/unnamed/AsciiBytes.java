/*
 * Wraps a byte array whose toString decodes it with the platform default charset.
 */
package unnamed;

public final class AsciiBytes {
    public static final AsciiBytes RR_BYTES = new AsciiBytes(new byte[]{82, 82});
    public final byte[] bytes;

    public AsciiBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public final String toString() {
        return new String(this.bytes);
    }
}
