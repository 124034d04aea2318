package unnamed;

import java.util.Arrays;
import java.util.Calendar;

/**
 * A local file header
 */
public final class LocalFileHeader extends ArchiveBlock {
    /**
     * Size (32bit)
     */
    public long size;

    /**
     * CRC
     */
    public final int crc;

    /**
     * Packed size
     */
    public long packedSize;

    /**
     * Original size
     */
    public long unpackedSize;

    /**
     * DOS time
     */
    public final int dosTime;

    /**
     * Name length
     */
    public short nameLength;

    /**
     * File name
     */
    public String name;

    /**
     * Unicode file name
     */
    public String unicodeName;

    /**
     * Name
     */
    public final byte[] nameBytes;

    /**
     * Extra data
     */
    public byte[] extraData;

    /**
     * Salt of an encrypted entry
     */
    public final byte[] salt = new byte[8];

    /**
     * Version needed to unpack
     */
    public byte unpackVersion;

    /**
     * Packing method; 0x30 is stored
     */
    public byte method;

    /**
     * High-order 32 bits of the original size
     */
    public int highUnpackedSize;

    /**
     * High-order 32 bits of the packed size
     */
    public final int highPackedSize;

    static {
        // get logger
        LoggerFactory.getLogger(LocalFileHeader.class);
    }

    /**
     * Builds the header
     *
     * @param block header name
     * @param data  block header data
     */
    public LocalFileHeader(ArchiveBlock block, byte[] data) {
        super(block);

        // get size
        size = ByteUtils.readIntAsLong(data);

        // read values
        byte compressionByte = data[4];
        // Fixed layout: size at 0 to 3, a byte at 4, CRC at 5 to 8, DOS time at 9 to 12, flag
        // bytes at 13 and 14, name length at 15 and 16.
        crc = ByteUtils.readInt(data, 5);
        dosTime = ByteUtils.readInt(data, 9);
        unpackVersion |= (data[13]) & 0xff;
        method |= (data[14]) & 0xff;
        nameLength = ByteUtils.readShort(data, 15);

        // The value at offset 17 is read but discarded; the fixed part ends at offset 21.
        ByteUtils.readInt(data, 17);

        // size works
        int position = 21;

        // Flag 0x100 adds two 32-bit high words at offsets 21 and 25, which moves the name to
        // offset 29.
        if ((flags & 0x100) != 0) {
            highPackedSize = ByteUtils.readInt(data, 21);
            highUnpackedSize = ByteUtils.readInt(data, 25);
            position = 29;
        } else {
            highPackedSize = 0;
            highUnpackedSize = 0;

            if (size == -1L) {
                // patch offset
                highUnpackedSize = Integer.MAX_VALUE;
            }
        }

        // update value
        packedSize = (packedSize | highPackedSize) << 32 | packSize;
        // Joins the high word with size into a 64-bit count; for example, high 1 and size 16 give
        // 4294967312.
        unpackedSize = ((unpackedSize | highUnpackedSize) << 32) + size;

        // Negative or oversized lengths are clamped to 4096, so the name buffer stays bounded.
        if (nameLength < 0 || nameLength > 4096) {
            // max size is 4096
            nameLength = 4096;
        }

        if (nameLength > data.length - position) {
            // name cannot extend past the header data
            nameLength = (short) Math.max(0, data.length - position);
        }

        // create buffer
        nameBytes = new byte[this.nameLength];

        // read name
        for (int n = 0; n < this.nameLength; n++) {
            // position ends just past the name, where the extra data or the salt starts.
            nameBytes[n] = data[position++];
        }

        // file header
        if (BlockTypes.matches(3, headerType)) {
            // Flag 0x200: the field holds a zero-terminated plain name followed by an encoded form
            // that is unpacked into unicodeName.
            if ((flags & 0x200) != 0) {
                // set directly
                name = "";
                unicodeName = "";

                // find end of file name
                int index = 0;

                // Stops at the first zero byte or at the end; with no zero byte, the whole field
                // is the name.
                while (index < nameBytes.length && nameBytes[index] != 0) {
                    index++;
                }

                // create byte buffer (only file name)
                byte[] buf = new byte[index];
                System.arraycopy(nameBytes, 0, buf, 0, index);

                // set name
                name = new String(buf);

                // check index
                if (index != nameLength) {
                    // skip the terminator, then read the high byte
                    int pos = index + 1;
                    // If the terminator is the last byte, high defaults to 0.
                    int high = pos < nameBytes.length ? nameBytes[pos++] & 0xff : 0;

                    // write buffer
                    StringBuilder buffer = new StringBuilder();

                    int flagBits = 0;
                    int flagByte = 0;
                    int count = 0;

                    // unpack until complete
                    while (pos < nameBytes.length) {
                        // load more flags
                        if (flagBits == 0) {
                            // Each flag byte supplies four 2-bit opcodes, read from the top bits
                            // down.
                            flagByte = nameBytes[pos++] & 0xff;
                            flagBits = 8;
                        }

                        // unpack data
                        switch (flagByte >>> 6) {
                            case 0:
                                // 1 byte
                                if (pos >= nameBytes.length) {
                                    break;
                                }
                                // Opcode 0 takes one byte as a character below 256.
                                buffer.append((char) (nameBytes[pos++] & 0xff));
                                count++;
                                break;

                            case 1:
                                // 1 byte plus the high byte
                                if (pos >= nameBytes.length) {
                                    break;
                                }
                                // Opcode 1 prefixes the high byte; for example, byte 0x41 with
                                // high 0x04 gives character 0x0441.
                                buffer.append((char) ((nameBytes[pos++] & 0xff) + (high << 8)));
                                count++;
                                break;

                            case 2:
                                // 2 bytes
                                if (pos + 1 >= nameBytes.length) {
                                    // A lone trailing byte cannot form a pair, so decoding ends.
                                    pos = nameBytes.length;
                                    break;
                                }
                                int low = nameBytes[pos] & 0xff;
                                // The pair is little-endian: bytes 0x41 then 0x04 give character
                                // 0x0441.
                                buffer.append((char) (((nameBytes[pos + 1] & 0xff) << 8) + low));
                                count++;
                                pos += 2;
                                break;

                            case 3:
                                if (pos >= nameBytes.length) {
                                    break;
                                }
                                int length = nameBytes[pos++] & 0xff;

                                // bit check
                                if ((length & 0x80) != 0) {
                                    if (pos >= nameBytes.length) {
                                        break;
                                    }
                                    int correction = nameBytes[pos++] & 0xff;

                                    // write corrected copies of the plain name
                                    for (length = (length & 0x7f) + 2; length > 0 && count < nameBytes.length; length--, count++) {
                                        buffer.append((char) ((high << 8) + ((nameBytes[count] & 0xff) + correction & 0xff)));
                                    }
                                } else {
                                    // write copies of the plain name
                                    for (length += 2; length > 0 && count < nameBytes.length; length--, count++) {
                                        buffer.append((char) (nameBytes[count] & 0xff));
                                    }
                                }
                                break;
                        }

                        // next two flag bits
                        flagBits -= 2;
                        // The shift brings the next opcode into the top two bits, and the mask
                        // drops bits beyond eight.
                        flagByte = flagByte << 2 & 0xff;
                    }

                    // set the unicode name
                    unicodeName = buffer.toString();
                }
            } else {
                // set data
                name = new String(nameBytes);
                // Without flag 0x200, the whole field becomes the name, zero bytes included.
                unicodeName = "";
            }
        }

        // sub header
        if (BlockTypes.matches(9, headerType)) {
            // Extra length is headerSize minus 32 minus the name, less 8 with flag 0x400; for
            // example, 60 - 32 - 20 = 8.
            int left = headerSize - 32 - nameLength;

            if ((flags & 0x400) != 0) {
                left = left - 8;
            }

            // extra data cannot extend past the header data
            left = Math.min(left, data.length - position);

            // A zero or negative count leaves extraData null.
            if (left > 0) {
                // set data
                extraData = new byte[left];

                // read extra data
                for (int n = 0; n < left; n++) {
                    extraData[n] = data[position++];
                }
            }

            if (Arrays.equals(AsciiBytes.RR_BYTES.bytes, nameBytes)
                    && extraData != null && extraData.length >= 12) {
                // read the four bytes at offset 8 of the extra data
                byte[] extra = extraData;
                byte value0 = extra[8];
                byte value1 = extra[9];
                byte value2 = extra[10];
                byte value3 = extra[11];
            }
        }

        // salt
        if ((flags & 0x400) != 0 && position + 8 <= data.length) {
            for (int n = 0; n < 8; n++) {
                salt[n] = data[position++];
            }
        }

        // A packed DOS timestamp: the date sits in the high 16 bits and the time in the low 16.
        int date = dosTime;

        // build calendar from the DOS date and time
        Calendar calendar = Calendar.getInstance();
        // Bits 25 to 31 are years after 1980 (field 0 gives 1980), bits 21 to 24 are a 1-based
        // month (hence minus one), and bits 16 to 20 are the day.
        calendar.set(Calendar.YEAR, (date >>> 25) + 1980);
        calendar.set(Calendar.MONTH, (date >>> 21 & 0xf) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, date >>> 16 & 0x1f);
        // Bits 11 to 15 are the hour and 5 to 10 the minute; bits 0 to 4 count two-second units,
        // so 15 gives 30 seconds.
        calendar.set(Calendar.HOUR_OF_DAY, date >>> 11 & 0x1f);
        calendar.set(Calendar.MINUTE, date >>> 5 & 0x3f);
        calendar.set(Calendar.SECOND, (date & 0x1f) * 2);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.getTime();
    }

    /**
     * To string
     */
    @Override
    public final String toString() {
        return super.toString();
    }
}
