/*
 * Goes through SubBlockHeader's copy constructor, so its typeBits are rebuilt from the subtype.
 */
package unnamed;

/**
 * A Unix owner sub-block (owner and group names), whose values are not kept.
 */
public final class VariableSubBlock extends SubBlockHeader {
    public VariableSubBlock(SubBlockHeader subBlock, byte[] data) {
        super(subBlock);
    }
}
