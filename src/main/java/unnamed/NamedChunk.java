package unnamed;

public final class NamedChunk extends ArchiveHeader {
    public int value;

    /**
     * This constructor leaves value at its default of 0.
     */
    public NamedChunk(ArchiveHeader blockHeader) {
        super(blockHeader);
        LogProvider.forName(NamedChunk.class.getName());
    }
}
