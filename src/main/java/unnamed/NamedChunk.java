package unnamed;

public final class NamedChunk extends ArchiveHeader {
    public int version;

    /**
     * This constructor leaves version at its default of 0.
     */
    public NamedChunk(ArchiveHeader blockHeader) {
        super(blockHeader);
        LoggerFactory.getLogger(NamedChunk.class);
    }
}
