package unnamed;

public interface Matcher<T, U, R> {
    /**
     * Returns a MatchPair for the first match at or after index.
     */
    MatchPair findMatch(CharSequence receiver, Integer index);
}
