package unnamed;

/**
 * Table-based CRC-32 calculator
 */
public final class Crc32 {
    /**
     * Look-up table
     */
    public static final int[] CRC_TABLE = new int[256];

    /**
     * Static initialization
     */
    static {
        // for each element
        for (int n = 0; n < 256; n++) {
            int c = n;

            // compute crc
            for (int k = 0; k < 8; k++) {
                int value = c & 1;
                c = c >>> 1;

                if (value != 0) {
                    // This is the reflected CRC-32 polynomial; the table holds one entry per byte
                    // value.
                    c = 0xedb88320 ^ c;
                }
            }

            // write value
            CRC_TABLE[n] = c;
        }
    }

    /**
     * Updates the crc value
     *
     * @param crc   previous crc
     * @param buf   buffer
     * @param off   offset
     * @param len   length
     * @return new crc
     */
    public static int update(int crc, byte[] buf, int off, int len) {
        // Pass the previous result to continue a running CRC; no inversion is applied here.
        int c = crc;

        // compute maximum length
        int length = Math.min(buf.length - off, len);

        // Reads never pass the buffer end, and a negative len processes nothing.
        for (int n = 0; n < length; n++) {
            // Each step consumes one byte: the low byte of c xor the input byte selects the table
            // entry.
            c = CRC_TABLE[(c ^ buf[off + n]) & 0xff] ^ (c >>> 8);
        }

        return c;
    }
}
