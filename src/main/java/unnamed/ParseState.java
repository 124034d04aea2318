/*
 * Mutable parse counters and flags, with counters starting at zero and a fresh CompressionState.
 */
package unnamed;

public final class ParseState {
    public boolean isLast;
    public int mode;
    public int sampleSize;
    public int chunkCount = 0;
    public int sampleIndex = 0;
    public CompressionState reader = new CompressionState();
}
