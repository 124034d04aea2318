/*
 * Decodes operands bit by bit and applies byte filters to a block held in the VM memory array.
 * readInstruction and readOperand pull operand fields from the inherited bit reader. applyFilter
 * takes its parameters from registers (length in regs[4], channel count or row width in regs[0], a
 * position in regs[1], a file offset in regs[6]) and several filters write their result right
 * after the input. readInt, writeInt and readBits supply the byte access, so memory must be
 * assigned before any filter or fetch runs.
 */
package unnamed;

import java.util.Vector;

public final class RarVmFilters extends BitReader {
    public int offset;
    /**
     * setLastPos counts only positions below this bound; with the default 0 it counts none.
     */
    public int limit = 0;
    public final int[] registers = new int[8];
    /**
     * Spent by setLastPos; lastPos stops changing once it reaches zero.
     */
    public int stepBudget = 25000000;
    public int lastPos = 0;
    /**
     * Filters read input from offset 0 and write output after it; null until assigned.
     */
    public byte[] memory = null;

    // the top two bits select how the operand value is encoded
    public static int readOperand(BitReader bitReader) {
        int v = bitReader.peekBits();
        int mode = v & 49152;
        if (mode != 0) {
            // Prefix 10: after the 2-bit prefix, the next 16 bits are the value.
            if (mode == 32768) {
                bitReader.skipBits(2);
                int v1 = bitReader.peekBits();
                bitReader.skipBits(16);
                return v1;
            }
            // Prefix 11: a 32-bit value from two 16-bit reads, high half first.
            if (mode != 16384) {
                bitReader.skipBits(2);
                int v2 = bitReader.peekBits() << 16;
                bitReader.skipBits(16);
                int v3 = v2 | bitReader.peekBits();
                bitReader.skipBits(16);
                return v3;
            }
            // Prefix 01 with bits 13..10 clear: bits 9..2 with all upper bits set, so the value is
            // negative; e.g. v 0x4004 gives 0xFFFFFF01, that is -255.
            if ((v & 15360) == 0) {
                int v4 = ((v >>> 2) & 255) | 0xffffff00;
                bitReader.skipBits(14);
                return v4;
            }
            int v5 = (v >>> 6) & 255;
            bitReader.skipBits(10);
            return v5;
        }
        // Prefix 00: bits 13..10, 6 bits consumed, e.g. v 0x2C00 gives 11.
        bitReader.skipBits(6);
        return (v >>> 10) & 15;
    }

    /**
     * Type 1 holds a 3-bit index, type 2 an immediate value, type 3 a base index plus an offset;
     * fields that a branch does not set keep their old values.
     */
    public final void readInstruction(VmOperand instruction, boolean rarV2) {
        int v = peekBits();
        // Top bit set: type 1 with the index in bits 14..12, e.g. v 0xA000 gives 2.
        if ((v & 32768) != 0) {
            instruction.type = 1;
            instruction.base = (v >>> 12) & 7;
            instruction.data = instruction.base;
            skipBits(4);
        } else {
            // Prefix 00: in rarV2 mode the value is bits 13..6 taken directly, otherwise
            // readOperand decodes it after the prefix.
            if ((v & 49152) == 0) {
                instruction.type = 2;
                if (rarV2) {
                    instruction.data = (v >>> 6) & 255;
                    skipBits(10);
                    return;
                } else {
                    skipBits(2);
                    instruction.data = readOperand(this);
                    return;
                }
            }
            // Only prefix 01 reaches here; with bit 13 clear the index is bits 12..10 and the
            // offset is 0.
            instruction.type = 3;
            if ((v & 8192) == 0) {
                instruction.base = (v >>> 10) & 7;
                instruction.data = instruction.base;
                instruction.offset = 0;
                skipBits(6);
                return;
            }
            // Bit 12 clear takes the index from bits 11..9 before the offset; bit 12 set sets data
            // to 0 and reads only the offset.
            if ((v & 4096) == 0) {
                instruction.base = (v >>> 9) & 7;
                instruction.data = instruction.base;
                skipBits(7);
            } else {
                instruction.data = 0;
                skipBits(4);
            }
            instruction.offset = readOperand(this);
        }
    }

    /**
     * Type 3 reads at (base + offset) masked to 18 bits, e.g. base 262140 plus offset 8 reads at
     * 4; other types read at base unmasked.
     */
    public final int fetchValue(VmOperand instruction) {
        if (instruction.type == 3) {
            return ByteUtils.readInt(this.memory, instruction.base + instruction.offset & 262143);
        }
        return ByteUtils.readInt(this.memory, instruction.base);
    }

    /**
     * Ordinal 0 and ordinals above 7 leave memory unchanged.
     */
    public final void applyFilter(VmFilterType filterType) {
        switch (filterType.ordinal()) {
            case 1:
            case 2: {
                // CALL/JMP address translation on 0xE8 (and 0xE9) opcodes
                int[] regs = this.registers;
                int codeLength = regs[4];
                long fileOffset = regs[6];
                // Blocks of 245760 bytes or more are skipped entirely.
                if (codeLength >= 245760) {
                    break;
                }
                // Byte -24 is 0xE8; only VMSF_E8E9 also matches 0xE9 (233), otherwise both
                // compares test 0xE8.
                byte cmpByte2 = (byte) (filterType == VmFilterType.VMSF_E8E9 ? 233 : 232);
                int pos;
                // The bound keeps the four bytes after each scanned byte inside the block.
                for (int curPos = 0; curPos < codeLength - 4; curPos = pos) {
                    byte[] mem = this.memory;
                    pos = curPos + 1;
                    byte curByte = mem[curPos];
                    if (curByte == -24 || curByte == cmpByte2) {
                        long offset = pos + fileOffset;
                        long addr = readInt(false, mem, pos);
                        // addr is sign-extended from an int, so nonzero high bits mean it is
                        // negative; a negative addr gets 16777216 added only when addr plus offset
                        // is non-negative.
                        if ((addr & ~0x7fffffffL) != 0L) {
                            if ((offset + addr & ~0x7fffffffL) == 0L) {
                                writeInt(false, this.memory, pos, (int) addr + 16777216);
                            }
                        } else if ((addr - 16777216 & ~0x7fffffffL) != 0L) {
                            writeInt(false, this.memory, pos, (int) (addr - offset));
                        }
                        // The operand bytes are skipped even when unchanged, so they are never
                        // read as opcodes.
                        pos += 4;
                    }
                }
                break;
            }
            case 3: {
                // address translation over 16-byte instruction bundles
                int[] regs = this.registers;
                int codeLength = regs[4];
                long fileOffset = regs[6];
                if (codeLength >= 245760) {
                    break;
                }
                // Bit n marks slot n for checking; the index is the first byte's low five bits
                // minus 16, and below 16 the bundle is skipped.
                byte[] masks = {4, 4, 6, 6, 0, 0, 7, 7, 4, 4, 0, 0, 4, 4, 0, 0};
                // File offset counted in 16-byte units, advanced once per bundle.
                long fileOffset2 = fileOffset >>> 4;
                int seg = 0;
                while (seg < codeLength - 21) {
                    int b = (this.memory[seg] & 31) - 16;
                    if (b >= 0) {
                        byte cmpMask = masks[b];
                        if (cmpMask != 0) {
                            for (int slot = 0; slot <= 2; slot++) {
                                if (((1 << slot) & cmpMask) != 0) {
                                    // Slot n starts at bit 5 + 41n; when its bits 37..40 equal 5,
                                    // its 20-bit field at bit 13 is rewritten, e.g. slot 1 checks
                                    // bits 83..86.
                                    int startPos = (slot * 41) + 5;
                                    if (readBits(seg, startPos + 37, 4) == 5) {
                                        int startPos2 = startPos + 13;
                                        // E.g. field 0x100 in bundle 0x40 becomes 0xC0, kept to 20
                                        // bits.
                                        int offset2 = (int) (readBits(seg, startPos2, 20) - fileOffset2);
                                        int offset3 = offset2 & 1048575;
                                        int curPos = startPos2 / 8;
                                        int startPos3 = startPos2 & 7;
                                        // The field may start mid-byte, so mask and value are
                                        // shifted by startPos3 and written across four bytes; the
                                        // 0xff000000 fill keeps the bits outside the field intact.
                                        int andMask = ~(1048575 << startPos3);
                                        int offset4 = offset3 << startPos3;
                                        for (int byteIdx = 0; byteIdx < 4; byteIdx++) {
                                            int memPos = seg + curPos + byteIdx;
                                            this.memory[memPos] = (byte) ((this.memory[memPos] & andMask) | offset4);
                                            andMask = (andMask >>> 8) | 0xff000000;
                                            offset4 >>>= 8;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    seg += 16;
                    fileOffset2++;
                }
                break;
            }
            case 4: {
                // RGB filter: prediction from the previous byte and the row above
                int[] regs = this.registers;
                int codeLength = regs[4];
                // Output bytes at dest - width and three before it serve as the previous-row
                // neighbours.
                int width = regs[0] - 3;
                int posR = regs[1];
                // The length is stored before the checks, so it is written even when the filter is
                // skipped.
                writeInt(false, this.memory, 245792, codeLength);
                // Twice 122880 is 245760, so input and output both stay below that.
                if (codeLength < 122880 && posR >= 0 && width >= 0 && width <= codeLength) {
                    int src = 0;
                    // Input is read in order: channel 0 fills outputs 0, 3, 6 and so on, then
                    // channels 1 and 2.
                    for (int channel = 0; channel < 3; channel++) {
                        int dest = channel;
                        long prevByte = 0;
                        while (dest < codeLength) {
                            int upperPos = dest - width;
                            // Until dest - width reaches 3 there is no previous row, and prevByte
                            // alone is the prediction.
                            if (upperPos >= 3) {
                                int upperPos2 = upperPos + codeLength;
                                long upperByte = this.memory[upperPos2] & 255;
                                long upperLeftByte = this.memory[upperPos2 - 3] & 255;
                                // The neighbour nearest prev + upper - upperLeft wins, prevByte on
                                // ties; e.g. prev 10, upper 20, upper-left 15 give pa 5, pb 5, pc
                                // 0, so 15 is used.
                                long predicted = prevByte + upperByte - upperLeftByte;
                                int pa = Math.abs((int) (predicted - prevByte));
                                int pb = Math.abs((int) (predicted - upperByte));
                                int pc = Math.abs((int) (predicted - upperLeftByte));
                                if (pa > pb || pa > pc) {
                                    prevByte = pb <= pc ? upperByte : upperLeftByte;
                                }
                            }
                            byte[] mem = this.memory;
                            // Prediction minus input, modulo 256, is the output and also the base
                            // for the next byte's prediction.
                            prevByte = (prevByte - mem[src]) & 255;
                            mem[codeLength + dest] = (byte) prevByte;
                            dest += 3;
                            src++;
                        }
                    }
                    int count = codeLength - 2;
                    // From regs[1] in steps of 3, the byte at pos + 1 is added to those at pos and
                    // pos + 2.
                    for (int curChannel = posR; curChannel < count; curChannel += 3) {
                        byte[] mem = this.memory;
                        int pos = codeLength + curChannel;
                        byte green = mem[pos + 1];
                        mem[pos] += green;
                        mem[pos + 2] += green;
                    }
                }
                break;
            }
            case 5: {
                // audio filter: adaptive linear prediction per channel
                int[] regs = this.registers;
                int codeLength = regs[4];
                int channels = regs[0];
                writeInt(false, this.memory, 245792, codeLength);
                if (codeLength >= 122880) {
                    break;
                }
                int src = 0;
                // Output is interleaved with stride channels, while input is read in order, one
                // channel after another.
                for (int channel2 = 0; channel2 < channels && channel2 < codeLength; channel2++) {
                    long[] stepSizes = new long[7];
                    int dest = channel2;
                    long prevDelta = 0;
                    int weight2 = 0;
                    int weight1 = 0;
                    int weight3 = 0;
                    int delta3 = 0;
                    long prevByte4 = 0;
                    int lastDelta1 = 0;
                    int k = 0;
                    while (dest < codeLength) {
                        int delta1 = (int) prevDelta;
                        int delta2 = delta1 - lastDelta1;
                        byte[] mem = this.memory;
                        int ch = src + 1;
                        long encoded = mem[src] & 255;
                        // E.g. with all weights 0, previous output 100 and input 3, the output is
                        // 100 - 3 = 97.
                        long decoded = ((8L * prevByte4 + weight1 * delta1 + weight2 * delta2 + weight3 * delta3) >>> 3 & 255) - encoded;
                        mem[codeLength + dest] = (byte) decoded;
                        int pred2 = ((byte) encoded) << 3;
                        // The seven sums score keeping the weights against lowering or raising
                        // each of the three.
                        stepSizes[0] += Math.abs(pred2);
                        stepSizes[1] += Math.abs(pred2 - delta1);
                        prevDelta = (byte) (decoded - prevByte4);
                        stepSizes[2] += Math.abs(pred2 + delta1);
                        stepSizes[3] += Math.abs(pred2 - delta2);
                        stepSizes[4] += Math.abs(pred2 + delta2);
                        stepSizes[5] += Math.abs(pred2 - delta3);
                        stepSizes[6] += Math.abs(pred2 + delta3);
                        // every 32 bytes adjust the weight whose error sum is smallest
                        if ((k & 31) == 0) {
                            // Index 0 wins ties, since only a strictly smaller sum replaces it; k
                            // starts at 0, so the first check follows the first byte.
                            long minStepSize = stepSizes[0];
                            stepSizes[0] = 0;
                            long min = 0;
                            for (int idx = 1; idx < 7; idx++) {
                                if (stepSizes[idx] < minStepSize) {
                                    min = idx;
                                    minStepSize = stepSizes[idx];
                                }
                                stepSizes[idx] = 0;
                            }
                            switch ((int) min) {
                                case 1:
                                    // These bounds keep each weight within -17..16.
                                    if (weight1 >= -16) {
                                        weight1--;
                                    }
                                    break;
                                case 2:
                                    if (weight1 < 16) {
                                        weight1++;
                                    }
                                    break;
                                case 3:
                                    if (weight2 >= -16) {
                                        weight2--;
                                    }
                                    break;
                                case 4:
                                    if (weight2 < 16) {
                                        weight2++;
                                    }
                                    break;
                                case 5:
                                    if (weight3 >= -16) {
                                        weight3--;
                                    }
                                    break;
                                case 6:
                                    if (weight3 < 16) {
                                        weight3++;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // This delta2 becomes delta3 and this delta1 becomes lastDelta1, while
                        // prevDelta already holds the next delta1.
                        dest += channels;
                        k++;
                        delta3 = delta2;
                        lastDelta1 = delta1;
                        src = ch;
                        prevByte4 = decoded;
                    }
                }
                break;
            }
            case 6: {
                // delta filter: running difference per channel
                int[] regs = this.registers;
                int length = regs[4];
                int channels = regs[0];
                // Output fills offsets from length up to twice length, right after the input.
                int end = length * 2;
                writeInt(false, this.memory, 245792, length);
                if (length >= 122880) {
                    break;
                }
                int src2 = 0;
                // E.g. inputs 1, 2 in one channel give outputs -1, -3.
                for (int channel3 = 0; channel3 < channels && channel3 < length; channel3++) {
                    int dest2 = length + channel3;
                    byte prevByte5 = 0;
                    while (dest2 < end) {
                        byte[] mem = this.memory;
                        prevByte5 -= mem[src2];
                        mem[dest2] = prevByte5;
                        dest2 += channels;
                        src2++;
                    }
                }
                break;
            }
            case 7: {
                // byte 2 escapes the next byte: "2 2" gives 2, "2 x" gives x - 32
                int dataSize = this.registers[4];
                if (dataSize >= 122880) {
                    break;
                }
                int destPos = dataSize;
                int srcPos = 0;
                // E.g. input 5, 2, 2, 2, 40 gives 5, 2, 8.
                while (srcPos < dataSize) {
                    byte[] mem = this.memory;
                    int next = srcPos + 1;
                    int curByte = mem[srcPos];
                    if (curByte == 2) {
                        curByte = mem[next++];
                        if (curByte != 2) {
                            curByte = (byte) (curByte - 32);
                        }
                    }
                    mem[destPos++] = (byte) curByte;
                    srcPos = next;
                }
                // Output length goes to 245788 and input length to 245792; each pass consumes at
                // least one byte and writes one, so output never exceeds input.
                writeInt(false, this.memory, 245788, destPos - dataSize);
                writeInt(false, this.memory, 245792, dataSize);
                break;
            }
            default:
                break;
        }
    }

    /**
     * bytemode gives one byte, signed for memory and unsigned otherwise; word mode uses ByteUtils
     * for memory and big-endian order for other buffers.
     */
    public final int readInt(boolean bytemode, byte[] mem, int offset) {
        if (bytemode) {
            return this.memory == mem ? mem[offset] : mem[offset] & 255;
        }
        if (this.memory == mem) {
            return ByteUtils.readInt(mem, offset);
        }
        return ((((((mem[offset] & 255) << 8) | (mem[offset + 1] & 255)) << 8) | (mem[offset + 2] & 255)) << 8) | (mem[offset + 3] & 255);
    }

    public final void writeInt(boolean bytemode, byte[] mem, int offset, int value) {
        if (bytemode) {
            if (this.memory == mem) {
                mem[offset] = (byte) value;
                return;
            } else {
                // The & 0 drops the old byte, leaving only the low 8 bits of value.
                mem[offset] = (byte) ((mem[offset] & 0) | (value & 255));
                return;
            }
        }
        if (this.memory == mem) {
            ByteUtils.writeInt(mem, offset, value);
            return;
        }
        mem[offset] = (byte) ((value >>> 24) & 255);
        mem[offset + 1] = (byte) ((value >>> 16) & 255);
        mem[offset + 2] = (byte) ((value >>> 8) & 255);
        mem[offset + 3] = (byte) (value & 255);
    }

    /**
     * Little-endian: 0x01020304 stores 04, 03, 02, 01 from offset up; set does not grow the
     * vector.
     */
    public static void writeIntToVector(Vector<Byte> vm, int offset, int value) {
        vm.set(offset + 0, (byte) (value & 255));
        vm.set(offset + 1, (byte) ((value >>> 8) & 255));
        vm.set(offset + 2, (byte) ((value >>> 16) & 255));
        vm.set(offset + 3, (byte) ((value >>> 24) & 255));
    }

    /**
     * Four bytes at data + num / 8 form a little-endian int, which is shifted right by num mod 8
     * and masked to maxNum bits.
     */
    public final int readBits(int data, int num, int maxNum) {
        int index = num / 8;
        int curMem = 0 | (this.memory[data + index] & 255);
        int curMem2 = curMem | ((this.memory[data + index + 1] & 255) << 8);
        int curMem3 = curMem2 | ((this.memory[data + index + 2] & 255) << 16);
        int num2 = curMem3 | ((this.memory[data + index + 3] & 255) << 24);
        return num2 >>> (num & 7) & ((-1) >>> (32 - maxNum));
    }

    /**
     * Each call below limit spends budget even when it is used up; lastPos changes only while the
     * budget stays above zero.
     */
    public final void setLastPos(int pos) {
        if (pos < this.limit) {
            int i = this.stepBudget - 1;
            this.stepBudget = i;
            if (i <= 0) {
                return;
            }
            this.lastPos = pos;
        }
    }

    /**
     * Copies at most count bytes and no more than data holds after idx; offsets from 262144 up
     * copy nothing.
     */
    public final void copyToMemory(int offset, byte[] data, int idx, int count) {
        if (offset < 262144) {
            for (int i = 0; i < Math.min(data.length - idx, count) && 262144 - offset >= i; i++) {
                this.memory[offset + i] = data[idx + i];
            }
        }
    }
}
