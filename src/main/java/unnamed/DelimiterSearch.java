package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finds the first delimiter at or after startIndex and returns its index and delimiter length, or
 * null if none is found.
 */
public final class DelimiterSearch extends LambdaBase implements Matcher<CharSequence, Integer, MatchPair<? extends Integer, ? extends Integer>> {
    public final List<String> delimiters;
    public final boolean ignoreCase;

    public DelimiterSearch(List<String> delimiters, boolean ignoreCase) {
        super(2);
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public final MatchPair findMatch(CharSequence charSequence, Integer startIndex) {
        int index = startIndex;
        Intrinsics.checkNotNullParameter(charSequence, "$this$$receiver");
        MatchPair find = null;
        // A single case-sensitive delimiter takes a plain substring search instead of the
        // per-position scan.
        if (!this.ignoreCase && this.delimiters.size() == 1) {
            int size = this.delimiters.size();
            if (size == 0) {
                throw new NoSuchElementException("List is empty.");
            }
            if (size != 1) {
                throw new IllegalArgumentException("List has more than one element.");
            }
            String delimiter = this.delimiters.get(0);
            int foundIndex = StringUtils.indexOfString(index, charSequence, delimiter, false);
            if (foundIndex >= 0) {
                find = new MatchPair(foundIndex, delimiter);
            }
        } else {
            // A negative start is clamped to 0 on this path only.
            if (index < 0) {
                index = 0;
            }
            IntProgression range = new EmptyRange(index, charSequence.length());
            // Strings use String region matching; other CharSequences use the generic comparison,
            // with the same result.
            if (charSequence instanceof String) {
                int last = range.last;
                int step = range.step;
                if (step > 0 && index <= last || step < 0 && last <= index) {
                    while (true) {
                        String match = null;
                        // Delimiters are tried in list order at each position, and the first that
                        // matches wins, even if a later one is longer.
                        for (String delimiter : this.delimiters) {
                            if (StringOps.regionMatches(delimiter, 0, (String) charSequence, index,
                                    delimiter.length(), this.ignoreCase)) {
                                match = delimiter;
                                break;
                            }
                        }
                        if (match != null) {
                            find = new MatchPair(index, match);
                            break;
                        }
                        // Stops after the last position so index never steps past the range end.
                        if (index == last) {
                            break;
                        }
                        index += step;
                    }
                }
            } else {
                int last = range.last;
                int step = range.step;
                if (step > 0 && index <= last || step < 0 && last <= index) {
                    while (true) {
                        String match = null;
                        for (String delimiter : this.delimiters) {
                            if (StringUtils.regionMatchesAt(delimiter, charSequence, index,
                                    delimiter.length(), this.ignoreCase)) {
                                match = delimiter;
                                break;
                            }
                        }
                        if (match != null) {
                            find = new MatchPair(index, match);
                            break;
                        }
                        if (index == last) {
                            break;
                        }
                        index += step;
                    }
                }
            }
        }

        // Turns the match into (index, delimiter length); for example, ", " found at 7 gives (7,
        // 2).
        return (MatchPair)(find == null ? null : new MatchPair(find.first, ((String)find.second).length()));
    }
}
