/*
 * Tracks a read position in a byte buffer as a byte index plus a bit offset within that byte, so
 * bits can be skipped and peeked at any alignment.
 */
package unnamed;

import java.io.Serializable;

public class BitReader {
    public int bytePos;
    public int bitPos;

    public Serializable buffer;

    public BitReader() {
        this.buffer = new byte[1 << 15];
    }

    public BitReader(int bytePos, int bitPos, ByteStorage buffer) {
        this.bytePos = bytePos;
        this.bitPos = bitPos;
        this.buffer = buffer;
    }

    public final void skipBits(int n) {
        int total = n + bitPos;
        // Whole bytes move bytePos and the rest stays in bitPos; for example, bitPos 5 plus n 6
        // gives 11, so bytePos rises by 1 and bitPos becomes 3.
        bytePos += total >>> 3;
        bitPos = total & 7;
    }

    public final int peekBits() {
        // Joins three bytes into a 24-bit value, shifts right by 8 minus bitPos and masks, giving
        // the next 16 bits; bytePos+2 must be inside the byte[] buffer.
        return ((((byte[]) buffer)[bytePos] & 0xFF) << 16) +
                ((((byte[]) buffer)[bytePos + 1] & 0xFF) << 8) +
                (((byte[]) buffer)[bytePos + 2] & 0xFF) >>> 8 - bitPos & 0xFFFF;
    }
}
