/*
 * Reads block headers of code lengths, builds canonical Huffman tables from them, decodes symbols
 * and copies repeat matches into the window inherited from LzDecoderBase. readBlockHeader reads 19
 * four-bit precode lengths and decodes the code lengths with run symbols 16 to 18. Each length is
 * added to the previous header's length mod 16. It then builds either one to four 257-symbol
 * tables or the main, short and align tables. buildHuffmanTable fills the limits, baseCounts and
 * symbols that decodeHuffmanSymbol searches with a peeked 16-bit value.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public abstract class LzxInflater extends LzDecoderBase {
    /**
     * Paired base and extra-bit tables: each base plus 2 to the power of its extra bits reaches
     * the next base. Example: length slot 8 gives 8 + 2 = 10.
     */
    public static final int[] lengthBase = {0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 12, 14, 16, 20, 24, 28, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224};
    public static final byte[] lengthExtraBits = {0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5};
    public static final int[] distBase = {0, 1, 2, 3, 4, 6, 8, 12, 16, 24, 32, 48, 64, 96, 128, 192, 256, 384, 512, 768, 1024, 1536, 2048, 3072, 4096, 6144, 8192, 12288, 16384, 24576, 32768, 49152, 65536, 98304, 131072, 196608, 262144, 327680, 393216, 458752, 524288, 589824, 655360, 720896, 786432, 851968, 917504, 983040};
    public static final int[] distExtraBits = {0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16};
    public static final int[] alignBase = {0, 4, 8, 16, 32, 64, 128, 192};
    public static final int[] alignExtraBits = {2, 2, 3, 4, 5, 6, 6, 6};
    /**
     * Holds the raw 0x8000 bit of the header word, not 0 or 1, and is only tested against zero.
     */
    public int hasPrecode;
    public int numTables;
    public int currentTable;
    public int tableIndex;
    /**
     * Tables built when the header selects the multi-table form, one per table it declares.
     */
    public IntTable[] tableHuffman = {new IntTable(2), new IntTable(2), new IntTable(2), new IntTable(2)};
    /**
     * Lengths from the last header, kept so that the next header can send lengths as deltas.
     */
    public byte[] lengthBuffer = new byte[1028];
    public LookupTable[] lookupTables = new LookupTable[4];
    public IntTable mainTable = new IntTable(2);
    public IntTable shortTable = new IntTable(1);
    public IntTable distHuffmanTable = new IntTable(3);
    public IntTable alignHuffmanTable = new IntTable(4);
    public IntTable codeLengthTable = new IntTable(0);

    /**
     * Counts the codes of each length, using the low 4 bits of each level. For each length it sets
     * limits to the first left-aligned 16-bit code past that length, capped at 65535, and
     * baseCounts to the index where its symbols start. Symbols are then placed by length, then by
     * symbol number.
     */
    public static void buildHuffmanTable(byte[] levels, int offset, IntTable table, int maxSymbols) {

        int[] lengthCnt = new int[16];

        int[] nextCodes = new int[16];
        Arrays.fill(lengthCnt, 0);
        Arrays.fill(table.symbols, 0);
        int bits;
        for (bits = 0; bits < maxSymbols; bits++)
            lengthCnt[levels[offset + bits] & 15]++;

        // Zero-length entries are not codes, so their count is cleared before codes are assigned.
        long code = lengthCnt[0] = 0;
        nextCodes[0] = 0;

        table.baseCounts[0] = 0;
        table.limits[0] = 0;


        for (bits = 1; bits < 16; bits++) {

            // Example, lengths {1,2,2}: at bits=1 the code becomes 2, giving limit 32768 and base
            // 0. At bits=2 the code becomes 8, and 8<<13 = 65536 is capped at 65535, with base 1.
            code = (code + lengthCnt[bits]) * 2L;
            long mask = code << 15 - bits;

            if (mask > 65535L) mask = 65535L;

            table.limits[bits] = (int) mask;
            nextCodes[bits] = table.baseCounts[bits] = table.baseCounts[bits - 1] + lengthCnt[bits - 1];
        }


        for (int n = 0; n < maxSymbols; n++) {
            int len = levels[offset + n];
            // Symbols with length 0 get no slot.
            if (len != 0) table.symbols[nextCodes[len & 15]++] = n;
        }
        table.size = maxSymbols;
    }

    /**
     * Searches limits[1] to limits[14] with nested comparisons for the length of the code at the
     * top of the peeked word. It consumes that many bits, then indexes symbols by the base count
     * plus the code's offset within its length.
     */
    public final int decodeHuffmanSymbol(IntTable table) {

        long k = peekBits() & 65534L;
        int bits;
        if (k < table.limits[8]) {
            if (k < table.limits[4]) {
                if (k < table.limits[2]) {
                    if (k < table.limits[1]) {
                        bits = 1;
                    } else {
                        bits = 2;
                    }
                } else if (k < table.limits[3]) {
                    bits = 3;
                } else {
                    bits = 4;
                }
            } else if (k < table.limits[6]) {
                if (k < table.limits[5]) {
                    bits = 5;
                } else {
                    bits = 6;
                }
            } else if (k < table.limits[7]) {
                bits = 7;
            } else {
                bits = 8;
            }
        } else if (k < table.limits[12]) {
            if (k < table.limits[10]) {
                if (k < table.limits[9]) {
                    bits = 9;
                } else {
                    bits = 10;
                }
            } else if (k < table.limits[11]) {
                bits = 11;
            } else {
                bits = 12;
            }
        } else if (k < table.limits[14]) {
            if (k < table.limits[13]) {
                bits = 13;
            } else {
                bits = 14;
            }
        } else {
            // Any value at or above limits[14] is taken as a 15-bit code.
            bits = 15;
        }
        skipBits(bits);
        // Example with lengths {1,2,2} and a peek of 0xC000: the length is 2, and 1 +
        // ((0xC000-32768)>>>14) = 2 selects symbol 2.
        int i = table.baseCounts[bits] + ((int) k - table.limits[bits - 1] >>> 16 - bits);
        // An index at or past the table size falls back to entry 0.
        if (i >= table.size) i = 0;
        return table.symbols[i];
    }

    public final void copyRepeatMatch(int mlen, int mdist) {
        // The distance goes into a four-slot ring of recent distances (repIndex & 3) and also
        // becomes the last distance, alongside the last length.
        this.recentDistances[repIndex++ & 3] = mdist;
        lastDistance = mdist;
        lastLength = mlen;
        int src = windowPos - mdist;

        unreadBytes -= (long) mlen;
        // fast path: no wrap-around of the window on either side
        if (src >= 0 && src < 4194004) { if (windowPos < 4194004) { window[windowPos++] = window[src++];
            window[windowPos++] = window[src++];
            while (mlen > 2) { window[windowPos++] = window[src++];
                mlen--;
            }
            return; }
        }
        while (mlen-- !=0) {
            window[windowPos] = window[src & 4194303];
            windowPos = windowPos + 1 & 4194303;
            src++;
        }
    }

    /**
     * Returns false when the input runs out. It returns true without building tables when decoding
     * has read past bufferEnd.
     */
    public final boolean readBlockHeader() throws IOException, BaseAdRequest, PlaybackBase, ArchiveException, RuntimeWrapException {
        int bits;
        byte[] preCodeLengths = new byte[19];

        byte[] levels = new byte[1028];
        // Keeps at least 25 bytes buffered for the header bits and the precode.
        if (bytePos > bufferEnd - 25) {
            if (!fillBuffer()) {
                return false;
            }
        }
        bits = peekBits();
        hasPrecode = 0x8000 & bits;
        // If bit 0x4000 is clear, the lengths are absolute, so the previous ones are zeroed before
        // the deltas are added.
        if ((bits & 0x4000) == 0) Arrays.fill(lengthBuffer, (byte) 0);
        skipBits(2);
        int count;
        if (hasPrecode != 0) {
            // Two more bits give 1 to 4 tables of 257 lengths each. A current table index beyond
            // the new count goes back to 0.
            numTables = ((bits >>> 12) & 0x3) + 1;
            if (currentTable >= numTables) currentTable = 0;
            skipBits(2);
            count = numTables * 257;
        } else {
            // Otherwise 374 lengths: 298 main, 48 short and 28 align.
            count = 374;
        }

        for (int i = 0; i < 19; i++) {
            preCodeLengths[i] = (byte) (peekBits() >>> 12);
            skipBits(4);
        }
        buildHuffmanTable(preCodeLengths, 0, codeLengthTable, 19);

        int j = 0;
        while (j < count) {
            if (bytePos > bufferEnd - 5) {
                if (!fillBuffer()) {
                    return false;
                }
            }

            int val = decodeHuffmanSymbol(codeLengthTable);
            if (val < 16) {
                // Symbols 0 to 15 are added to the previous length mod 16. Example: previous 14
                // and symbol 5 give 19 & 15 = 3.
                levels[j] = (byte) (val + lengthBuffer[j] & 0xf);
                j++;
            } else if (val == 16) {
                // Symbol 16 repeats the previous length 3 to 6 times, so it cannot come first.
                if (j == 0) throw new CorruptArchiveException();
                int n = (peekBits() >>> 14) + 3;
                skipBits(2);
                while (n-- > 0 && j < count) {
                    levels[j] = levels[j - 1];
                    j++;
                }
            } else {
                int n;
                if (val == 17) {
                    // Symbol 17 writes 3 to 10 zeros and symbol 18 writes 11 to 138. Any run stops
                    // at count.
                    n = (peekBits() >>> 13) + 3;
                    skipBits(3);
                } else {
                    n = (peekBits() >>> 9) + 11;
                    skipBits(7);
                }
                while (n-- > 0 && j < count) {
                    levels[j] = 0;
                    j++;
                }
            }
        }
        if (bytePos > bufferEnd) return true;
        if (hasPrecode != 0) {
            for (int i = 0; i < numTables; i++) {
                IntTable table = tableHuffman[i];
                buildHuffmanTable(levels, i * 257, table, 257);
            }
        } else {
            buildHuffmanTable(levels, 0, mainTable, 298);
            buildHuffmanTable(levels, 298, shortTable, 48);
            buildHuffmanTable(levels, 346, alignHuffmanTable, 28);
        }
        // All 1028 lengths are kept for the next delta header. Slots past count hold 0, since
        // levels is new on each call.
        for (int i = 0; i < lengthBuffer.length; i++) lengthBuffer[i] = levels[i];
        return true;
    }
}
