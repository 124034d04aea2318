package unnamed;

public class ArchiveHeader {
    public static final y2 LOG = z2.e(ArchiveHeader.class);
    public short flags = 0;
    public byte method = 0;
    public short extraLength = 0;
    public short nameLength = 0;
    public long timestamp;

    // copy constructor
    public ArchiveHeader(ArchiveHeader header) {
        this.extraLength = header.extraLength;
        this.flags = header.flags;
        // Stores the method recognized by getMethod, not the raw byte; an unmatched byte becomes 0
        // before conversion.
        this.method = BlockTypes.toByte(header.getMethod());
        this.nameLength = header.nameLength;
        this.timestamp = header.timestamp;
    }

    public ArchiveHeader() {
    }

    // parses the header fields from raw bytes
    public ArchiveHeader(byte[] data) {
        // Layout: flags at 0, method byte at 2, extra length at 3, name length at 5; timestamp is
        // not parsed and stays 0.
        flags = ByteUtils.readShort(data, 0);
        // Masking with 0xFF treats the byte as unsigned before it is ORed into the
        // zero-initialized field.
        method |= (data[2] & 0xFF);
        extraLength = ByteUtils.readShort(data, 3);
        nameLength = ByteUtils.readShort(data, 5);
    }

    public final int getMethod() {
        byte method = this.method;
        // Tests codes in this fixed order and returns the first match, or 0 if none matches.
        return BlockTypes.matches(2, method)
                ? 2
                : BlockTypes.matches(1, method)
                ? 1
                : BlockTypes.matches(3, method)
                ? 3
                : BlockTypes.matches(10, method)
                ? 10
                : BlockTypes.matches(9, method)
                ? 9
                : BlockTypes.matches(6, method)
                ? 6
                : BlockTypes.matches(8, method)
                ? 8
                : BlockTypes.matches(7, method)
                ? 7
                : BlockTypes.matches(2, method)
                ? 2
                : BlockTypes.matches(1, method)
                ? 1
                : BlockTypes.matches(3, method)
                ? 3
                : BlockTypes.matches(10, method)
                ? 10
                : BlockTypes.matches(4, method)
                ? 4
                : BlockTypes.matches(5, method)
                ? 5
                : 0;
    }
}
