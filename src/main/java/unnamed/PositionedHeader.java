package unnamed;

/**
 * A positioned header
 */
public final class PositionedHeader extends ByteBlock {
    /**
     * Next physical file position in chain (4 bytes)
     */
    public int value;

    /**
     * Builds the block
     *
     * @param data Data pointer
     */
    public PositionedHeader(byte[] data) {
        super(data);
    }

    /**
     * @return Next position
     */
    public final int getValue() {
        // Reads the 4-byte value at the block position on each call; without data, the cached
        // value is returned.
        if (data != null) {
            value = ByteUtils.readInt(data, position);
        }

        return value;
    }

    /**
     * To string (conversion)
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("State[");
        builder.append("\n  pos=" + position);
        builder.append("\n  size=4");
        // getValue here also refreshes the cached field as a side effect.
        builder.append("\n  next=" + getValue());
        builder.append("\n]");

        return builder.toString();
    }
}
