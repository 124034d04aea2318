package unnamed;

/**
 * Holds two 16-entry int tables and a reassignable buffer that starts with 2 entries.
 */
public class CodecState {
    public int size;
    public final int[] table = new int[16];
    public final int[] tableCopy = new int[16];
    public int[] buffer = new int[2];
}
