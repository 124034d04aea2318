package unnamed;

public final class ExtendedHeader extends ArchiveHeader {
    public ExtendedHeader(ArchiveHeader header, byte[] data) {
        super(header);
        // Bit 2 of flags means a 4-byte int comes first, moving later reads to offset 4.
        boolean hasIntField = (header.flags & 2) != 0;
        byte startOffset = 0;
        int offset;
        if (hasIntField) {
            ByteUtils.readInt(data, 0);
            offset = 4;
        } else {
            offset = startOffset;
        }

        // Bit 8 reads a short at offset 0 or 4.
        if ((header.flags & 8) != 0) {
            ByteUtils.readShort(data, offset);
        }
    }
}
