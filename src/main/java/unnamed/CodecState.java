package unnamed;

/**
 * Holds two 16-entry int tables and a reassignable symbol buffer that starts with 2 entries.
 */
public class CodecState {
    public int size;
    public final int[] limits = new int[16];
    public final int[] baseCounts = new int[16];
    public int[] symbols = new int[2];
}
