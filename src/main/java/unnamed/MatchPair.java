package unnamed;

/**
 * Two values found together, such as an index and the delimiter found there.
 */
public final class MatchPair<A, B> {
    public final A first;
    public final B second;

    public MatchPair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
