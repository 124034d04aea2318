/*
 * A two-argument function that finds the earliest match of any delimiter in a character sequence,
 * starting at a given index. It returns the match position and the matched delimiter's length, or
 * null when nothing matches.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class DelimiterSearch extends Lambda<Pair<Integer, Integer>> implements Function2<CharSequence, Integer, Pair<Integer, Integer>> {
    public final List<String> delimiters;
    public final boolean ignoreCase;

    public DelimiterSearch(List<String> delimiters, boolean ignoreCase) {
        super(2);
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public final Pair<Integer, Integer> invoke(CharSequence charSequence, Integer startIndex) {
        int index = startIndex;
        Intrinsics.checkNotNullParameter(charSequence, "$this$$receiver");
        Pair<Integer, String> find = null;
        // With one delimiter and case-sensitive matching it uses a plain indexOf search; every
        // other case scans position by position.
        if (!this.ignoreCase && this.delimiters.size() == 1) {
            int size = this.delimiters.size();
            if (size == 0) {
                throw new NoSuchElementException("List is empty.");
            }
            if (size != 1) {
                throw new IllegalArgumentException("List has more than one element.");
            }
            String delimiter = this.delimiters.get(0);
            int foundIndex = StringsKt.indexOf(charSequence, delimiter, index, false);
            if (foundIndex >= 0) {
                find = new Pair<>(foundIndex, delimiter);
            }
        } else {
            // A negative start is raised to 0 before scanning.
            if (index < 0) {
                index = 0;
            }
            // The range includes charSequence.length() itself, so the scan goes one step past the
            // last character.
            IntRange range = new IntRange(index, charSequence.length());
            if (charSequence instanceof String) {
                int last = range.getLast();
                int step = range.getStep();
                if (step > 0 && index <= last || step < 0 && last <= index) {
                    while (true) {
                        String match = null;
                        // At each position delimiters are tried in list order and the first match
                        // wins. For example, with ["ab", "b"] and "xab" from 0, nothing matches at
                        // 0, and at 1 "ab" matches, giving (1, 2).
                        for (String delimiter : this.delimiters) {
                            if (StringsKt.regionMatches(delimiter, 0, (String) charSequence, index,
                                    delimiter.length(), this.ignoreCase)) {
                                match = delimiter;
                                break;
                            }
                        }
                        if (match != null) {
                            find = new Pair<>(index, match);
                            break;
                        }
                        if (index == last) {
                            break;
                        }
                        index += step;
                    }
                }
            } else {
                int last = range.getLast();
                int step = range.getStep();
                if (step > 0 && index <= last || step < 0 && last <= index) {
                    while (true) {
                        String match = null;
                        for (String delimiter : this.delimiters) {
                            if (StringsKt.regionMatches(delimiter, 0, charSequence, index,
                                    delimiter.length(), this.ignoreCase)) {
                                match = delimiter;
                                break;
                            }
                        }
                        if (match != null) {
                            find = new Pair<>(index, match);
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

        // Turns (index, delimiter) into (index, delimiter length) so callers can step past the
        // match.
        return find == null ? null : new Pair<>(find.getFirst(), find.getSecond().length());
    }
}
