package unnamed;

public final class TripleFieldHeader extends BlockHeader {
    /**
     * data needs at least 8 bytes: an int at 0 and shorts at 4 and 6.
     */
    public TripleFieldHeader(BlockHeader header, byte[] data) {
        super(header);
        // The fields are read but not kept.
        ByteFields.readInt(data, 0);
        ByteFields.readShort(data, 4);
        ByteFields.readShort(data, 6);
    }
}
