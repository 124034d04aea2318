package unnamed;

/**
 * A fast lookup table of a Huffman decoder; the partial decoder keeps four.
 */
public final class LookupTable {
}
