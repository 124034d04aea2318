package unnamed;

/**
 * A block header
 */
public final class PrefixHeader extends ArchiveHeader {
    /**
     * Builds the block
     *
     * @param block main header
     * @param data  block data
     */
    public PrefixHeader(ArchiveHeader block, byte[] data) {
        super(block);

        // read values
        final byte first = data[0];
        final byte second = data[1];
        final byte third = data[2];

        // Reads bytes 0 to 2 and a value at offset 3, so data must reach past offset 3.
        final int version = ByteUtils.readInt(data, 3);
    }
}
