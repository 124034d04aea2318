package unnamed;

public final class NamedChunk extends ArchiveHeader {
    public int depth;

    /**
     * This constructor leaves depth at its default of 0.
     */
    public NamedChunk(ArchiveHeader blockHeader) {
        super(blockHeader);
        LoggerFactory.getLogger(NamedChunk.class);
    }
}
