/*
 * Copies the sub-block's base fields; the bytes in data are never read.
 */
package unnamed;

/**
 * An OS/2 extended attributes sub-block (10 bytes), whose values are not kept.
 */
public final class FixedSubBlock extends SubBlockHeader {
    public FixedSubBlock(SubBlockHeader subBlock, byte[] data) {
        super(subBlock);
    }
}
