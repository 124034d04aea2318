package unnamed;

public final class TripleFieldHeader extends ArchiveHeader {
    /**
     * data needs at least 8 bytes: an int at 0 and shorts at 4 and 6.
     */
    public TripleFieldHeader(ArchiveHeader header, byte[] data) {
        super(header);
        // The fields are read but not kept.
        ByteUtils.readInt(data, 0);
        ByteUtils.readShort(data, 4);
        ByteUtils.readShort(data, 6);
    }
}
