/*
 * Shared state and helpers for a decoder reading bits from a buffer. It holds static limit and
 * base-count tables for table-driven symbol lookup, a circular window indexed with the mask
 * 0x3fffff, and refills from a DecryptingReader. decodeTable turns the top bits of a peeked word
 * into an index, and decodeLiteral reorders its table as entries are used. copyMatch writes into
 * the window, flushWindow drains it through the reader's checksummed writer, and fillBuffer tops
 * up the input buffer.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public abstract class LzDecoderBase extends BitReader {
    /**
     * Each limits array holds rising 16-bit thresholds and ends in 65535. The matching base-count
     * array, indexed by bit count, gives the first index for codes of that length.
     */
    public static final int[] mainLimits = {32768, 40960, 49152, 53248, 57344, 59904, 60928, 61440, 61952, 61952, 65535};
    public static final int[] mainBaseCounts = {0, 0, 0, 2, 3, 5, 7, 11, 16, 20, 24, 32, 32};
    public static final int[] distLimits = {40960, 49152, 53248, 57344, 59904, 60928, 61440, 61952, 62016, 65535};
    public static final int[] distBaseCounts = {0, 0, 0, 0, 5, 7, 9, 13, 18, 22, 26, 34, 36};
    public static final int[] alignLimits = {32768, 49152, 57344, 61952, 61952, 61952, 61952, 61952, 65535};
    public static final int[] alignBaseCounts = {0, 0, 0, 0, 0, 8, 16, 24, 33, 33, 33, 33, 33};
    public static final int[] lenLimits = {8192, 49152, 57344, 61440, 61952, 61952, 63456, 65535};
    public static final int[] lenBaseCounts = {0, 0, 0, 0, 0, 0, 4, 44, 60, 76, 80, 80, 127};
    public static final int[] offsetLimits = {4096, 9216, 32768, 49152, 64000, 65535, 65535, 65535};
    public static final int[] offsetBaseCounts = {0, 0, 0, 0, 0, 0, 2, 7, 53, 117, 233, 0, 0};
    public static final int[] levelLimits = {2048, 9216, 60928, 65152, 65535, 65535, 65535};
    public static final int[] levelBaseCounts = {0, 0, 0, 0, 0, 0, 0, 2, 16, 218, 251, 0, 0};
    public static final int[] shortLimits = {65280, 65535, 65535, 65535, 65535, 65535};
    public static final int[] shortBaseCounts = {0, 0, 0, 0, 0, 0, 0, 0, 0, 255, 0, 0, 0};

    public static int[] mainCodeLengths = {
            0x01, 0x03, 0x04, 0x04, 0x05, 0x06, 0x07, 0x08,
            0x08, 0x04, 0x04, 0x05, 0x06, 0x06, 0x04, 0x00};
    public static int[] mainCodeLimits = {
            0x0000, 0x00a0, 0x00d0, 0x00e0, 0x00f0, 0x00f8, 0x00fc, 0x00fe,
            0x00ff, 0x00c0, 0x0080, 0x0090, 0x0098, 0x009c, 0x00b0};
    public static int[] distCodeLengths = {
            0x02, 0x03, 0x03, 0x03, 0x04, 0x04, 0x05, 0x06,
            0x06, 0x04, 0x04, 0x05, 0x06, 0x06, 0x04, 0x00};
    public static int[] distCodeLimits = {
            0x0000, 0x0040, 0x0060, 0x00a0, 0x00d0, 0x00e0, 0x00f0, 0x00f8,
            0x00fc, 0x00c0, 0x0080, 0x0090, 0x0098, 0x009c, 0x00b0};

    public int matchLen;
    public int matchDist;
    public int mainBits;
    public int distanceBits;
    public int lengthBits;
    public int alignBits;
    public int levelBits;
    public int posA;
    public int posB;
    public int remaining;
    public int flagBits;
    public int lastDistance;
    public int lastLength;
    public int limit;
    public DecryptingReader input;
    public int bufferEnd;
    /**
     * Lowered by the length of each copied match.
     */
    public long unreadBytes;
    public byte[] window;
    /**
     * windowPos is the next slot to write. flushPos is the first byte not yet written out.
     */
    public int windowPos;
    public int flushPos;
    public int repIndex;
    public int sym;
    public int flagCount;
    public int blockCount;
    public int[] recentDistances = new int[4];
    public int[] mainFreq = new int[256];
    public int[] distFreq = new int[256];
    public int[] alignFreq = new int[256];
    public int[] literalTable = new int[256];
    public int[] lengthTable = new int[256];
    public int[] distTable = new int[256];
    public int[] alignTable = new int[256];
    public int[] levelTable = new int[256];
    public int[] codeTable = new int[256];
    public int[] offsetTable = new int[256];
    public int[] lenTable = new int[256];

    /**
     * Masks off the low 4 bits and scans for the first limit above the value, adding one bit to n
     * per step. The last limit is 65535, above any masked value (65520 at most), so the scan stays
     * inside the array.
     */
    public final int decodeTable(int k, int n, int[] limits, int[] baseCounts) {
        int i = k & 65520;
        int pos = 0;
        while (limits[pos] <= i) {
            pos++;
            n++;
        }
        skipBits(n);
        int j = 0;
        if (pos != 0) {
            j = limits[pos - 1];
        }
        // Example with offsetLimits, n=5 and k=10240: the scan passes 4096 and 9216 and stops at
        // 32768 with n=7. Then (10240-9216)>>>9 = 2, plus baseCounts[7] = 7, gives 9.
        return ((i - j) >>> (16 - n)) + baseCounts[n];
    }

    /**
     * The high bits of the entry at the decoded rank become sym, and its low byte counts uses. The
     * entry then swaps places with the slot that lenTable gives for that count.
     */
    public final void decodeLiteral() {

        int pos = decodeTable(peekBits(), 5, offsetLimits, offsetBaseCounts);


        for (; ; ) {
            int val = literalTable[pos];

            sym = val >>> 8;

            int slot = lenTable[val & 255]++;
            val++;
            // When the low byte overflows past 255, the entry is not stored. initTables resets the
            // low bytes and counters, and the loop tries again.
            if ((val & 255) != 0) {
                literalTable[pos] = literalTable[slot];
                literalTable[slot] = val;
                return;
            }


            initTables(literalTable, lenTable);

        }
    }

    /**
     * Writes levels 7 down to 0 into the low byte of the first 256 entries, 32 entries per level,
     * keeping the high bits. It then zeroes the counts and sets counts[level] to (7-level)*32 for
     * levels 0 to 6. Example: counts[0]=224, counts[6]=32 and counts[7]=0.
     */
    public static void initTables(int[] _levels, int[] _levelCnts) {

        int level = 7;
        int range = 0;
        while (level >= 0) {
            int idx = 0;
            while (idx < 32) {
                _levels[range] = _levels[range] & ~255 | level;
                range++;
                idx++;
            }
            level--;
        }

        Arrays.fill(_levelCnts, 0);
        level = 6;
        while (level >= 0) {
            _levelCnts[level] = Math.abs(level - 7) * 32;
            level--;
        }
    }

    /**
     * Copies byte by byte from mdist back, so an overlapping match repeats recent bytes. Example:
     * mdist 1 and mlen 4 write the previous byte four times. Both positions wrap with the mask.
     */
    public final void copyMatch(int mdist, int mlen) {
        for (unreadBytes -= mlen; mlen-- != 0; ) {
            window[windowPos] = window[(windowPos - mdist) & 0x3fffff];
            windowPos = (windowPos + 1) & 0x3fffff;
        }
    }

    /**
     * Once the write position has wrapped behind the last flush, output goes out in two parts:
     * from flushPos to the end of the masked range, then from 0 to windowPos. For flushPos of 1 or
     * more, -flushPos & 0x3fffff equals 0x400000 - flushPos.
     */
    public final void flushWindow() throws IOException {
        if (windowPos < flushPos) {
            input.writeChecksummed(window, flushPos, -flushPos & 0x3fffff);
            input.writeChecksummed(window, 0, windowPos);
        } else {
            input.writeChecksummed(window, flushPos, windowPos - flushPos);
        }
        flushPos = windowPos;
    }

    public final boolean fillBuffer() throws IOException, BaseAdRequest, PlaybackBase, ArchiveException, RuntimeWrapException {
        // length is the number of unread bytes. If bytePos has passed bufferEnd, the method
        // returns false without reading.
        int length = bufferEnd - bytePos;
        if (length >= 0) {

            // Once more than 16384 bytes have been used, the unread tail moves to the front to
            // free room below 32768.
            if (bytePos > 16384) {
                if (length > 0) {

                    System.arraycopy((byte[]) buffer, bytePos, (byte[]) buffer, 0, length);
                }

                bytePos = 0;
                bufferEnd = length;
            }

            int offset = bufferEnd;
            // Reads into the space left below 32768, rounded down to a multiple of 16. Example:
            // bufferEnd 100 gives 32668 & ~15 = 32656.
            int toRead = 32768 - offset & ~15;

            int c = input.readDecrypted((byte[]) buffer, offset, toRead);
            if (c > 0) bufferEnd += c;

            // limit keeps 30 bytes of slack before the end of the buffered data.
            limit = bufferEnd - 30;
            return c != -1;
        }
        return false;
    }
}
