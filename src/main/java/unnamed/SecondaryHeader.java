package unnamed;

/**
 * Copies an ArchiveBlock through the super constructor, then reads bytes 0 to 6 of data, so data
 * needs at least seven bytes.
 */
public final class SecondaryHeader extends ArchiveBlock {
    public SecondaryHeader(ArchiveBlock header, byte[] data) {
        super(header);
        byte firstByte = data[0];
        ByteUtils.readShort(data, 0);
        ByteUtils.readInt(data, 2);
        byte seventhByte = data[6];
    }
}
