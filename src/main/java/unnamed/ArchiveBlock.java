/*
 * A block header that adds the size of the data following it, read from the header bytes and
 * logged by dump.
 */
package unnamed;

/**
 * A block header whose base block is followed by the 4-byte size of the data after the header.
 */
public class ArchiveBlock extends ArchiveHeader {
    public static final Logger LOG = LoggerFactory.getLogger(ArchiveBlock.class);

    public long packSize;
    public long dataSize;

    public ArchiveBlock(ArchiveHeader base, byte[] data) {
        super(base);
        // Read as unsigned, so the four bytes ff ff ff ff give 4294967295 rather than -1; dataSize
        // starts equal to packSize.
        packSize = ByteUtils.readIntAsLong(data);
        dataSize = packSize;
    }

    public ArchiveBlock(ArchiveBlock block) {
        super(block);
        packSize = block.packSize;
        dataSize = block.dataSize;
    }

    public void dump() {
        LOG.debug("HeaderType: " + BlockTypes.headerTypeName(getHeaderCode()) + " HeaderSize: " + headerSize + " DataSize: " + dataSize);
    }
}
