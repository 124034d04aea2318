/*
 * Mutable record of symbol, freq and successor ints, whose toString prints each on its own line.
 */
package unnamed;

public final class SymbolState {

    public int symbol;
    public int freq;
    public int successor;

    @Override
    public final String toString() {
        return "State[\n" + "  symbol=" + symbol + "\n" + "  freq=" + freq + "\n" + "  successor=" + successor + "\n" + "]";
    }
}
