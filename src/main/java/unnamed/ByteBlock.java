/*
 * Abstract base that keeps a byte array and an int position, which starts at 0.
 */
package unnamed;

public abstract class ByteBlock {
    public int position;
    public byte[] data;

    public ByteBlock(byte[] data) {
        this.data = data;
    }
}
