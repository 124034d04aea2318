package unnamed;

public final class ChunkHeader extends ArchiveHeader {
    static {
        LoggerFactory.getLogger(ChunkHeader.class);
    }

    /**
     * When flag 512 is set, baseBlock[6] is read, so the array then needs at least 7 bytes.
     */
    public ChunkHeader(ArchiveHeader archiveHeader, byte[] baseBlock) {
        super(archiveHeader);
        // header fields are read but their values are not kept
        ByteUtils.readShort(baseBlock, 0);
        ByteUtils.readInt(baseBlock, 2);
        if ((flags & 512) != 0) {
            byte extra = baseBlock[6];
        }
    }
}
