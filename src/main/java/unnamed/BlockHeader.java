package unnamed;

public final class BlockHeader extends ByteBlock {
    public int reserved;

    /**
     * Number of items
     */
    public int count;

    /**
     * First offset
     */
    public int offsetA;

    /**
     * Second offset
     */
    public int offsetB;

    /**
     * Constructor
     */
    public BlockHeader(byte[] data) {
        super(data);
    }

    /**
     * @return The number of items in this block
     */
    public final int getCount() {
        // Without backing data, the cached field is returned unchanged.
        if (data != null) {
            // Masking makes the count unsigned: 0xFFFF reads as 65535, not -1.
            count = ByteUtils.readShort(data, position + 2) & 0xffff;
        }

        return count;
    }

    /**
     * @param value offset for pointer A
     */
    public final void setOffsetA(int value) {
        // The field updates even without data; with data, the value is also written at position +
        // 4.
        offsetA = value;

        if (data != null) {
            ByteUtils.writeInt(data, position + 4, value);
        }
    }

    /**
     * @return The offset value A
     */
    public final int getOffsetA() {
        if (data != null) {
            offsetA = ByteUtils.readInt(data, position + 4);
        }

        return offsetA;
    }

    /**
     * @param value offset for pointer B
     */
    public final void setOffsetB(int value) {
        offsetB = value;

        if (data != null) {
            ByteUtils.writeInt(data, position + 8, value);
        }
    }

    /**
     * @return The offset value B
     */
    public final int getOffsetB() {
        if (data != null) {
            offsetB = ByteUtils.readInt(data, position + 8);
        }

        return offsetB;
    }

    /**
     * Copies the header
     */
    public final void copyHeader() {
        // Writes A's value into the header located at offset B, and B's value into the header
        // located at offset A.
        BlockHeader copyHeader = new BlockHeader(data);
        copyHeader.position = getOffsetB();
        copyHeader.setOffsetA(getOffsetA());

        copyHeader.position = getOffsetA();
        copyHeader.setOffsetB(getOffsetB());
    }
}
