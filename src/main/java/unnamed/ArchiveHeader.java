package unnamed;

public class ArchiveHeader {
    public static final Logger LOG = LoggerFactory.getLogger(ArchiveHeader.class);
    public short headCrc = 0;
    public byte headerType = 0;
    public short flags = 0;
    public short headerSize = 0;
    public long position;

    // copy constructor
    public ArchiveHeader(ArchiveHeader header) {
        this.flags = header.flags;
        this.headCrc = header.headCrc;
        // Stores the code recognized by getHeaderCode, not the raw byte; an unmatched byte becomes 0
        // before conversion.
        this.headerType = BlockTypes.toByte(header.getHeaderCode());
        this.headerSize = header.headerSize;
        this.position = header.position;
    }

    public ArchiveHeader() {
    }

    // parses the header fields from raw bytes
    public ArchiveHeader(byte[] data) {
        // Layout: crc at 0, type byte at 2, flags at 3, header size at 5; position is not parsed
        // and stays 0.
        headCrc = ByteUtils.readShort(data, 0);
        // Masking with 0xFF treats the byte as unsigned before it is ORed into the
        // zero-initialized field.
        headerType |= (data[2] & 0xFF);
        flags = ByteUtils.readShort(data, 3);
        headerSize = ByteUtils.readShort(data, 5);
    }

    public final int getHeaderCode() {
        byte method = this.headerType;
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
