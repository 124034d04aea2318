package unnamed;

/**
 * A Unix owner sub-block (owner and group names), whose values are not kept.
 */
public final class VariableSubBlock extends ArchiveHeader2 {
    public VariableSubBlock(ArchiveHeader2 subBlock, byte[] data) {
        super(subBlock);
    }
}
