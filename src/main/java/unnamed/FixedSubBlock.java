package unnamed;

/**
 * An OS/2 extended attributes sub-block (10 bytes), whose values are not kept.
 */
public final class FixedSubBlock extends ArchiveHeader2 {
    public FixedSubBlock(ArchiveHeader2 subBlock, byte[] data) {
        super(subBlock);
    }
}
