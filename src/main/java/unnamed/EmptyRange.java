package unnamed;

public final class EmptyRange extends IntProgression {
    /**
     * 1..0 is empty because first > last.
     */
    public static final EmptyRange EMPTY = new EmptyRange(1, 0);

    public EmptyRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof EmptyRange) {
            // Any two empty ranges are equal whatever their bounds. Otherwise both bounds must
            // match.
            if (!isEmpty() || !((EmptyRange) obj).isEmpty()) {
                EmptyRange emptyRange = (EmptyRange) obj;
                if (this.first != emptyRange.first) {
                    return false;
                }
                if (this.last != emptyRange.last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Every empty range hashes to -1, consistent with equals.
        return isEmpty() ? -1 : (this.first * 31) + this.last;
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    public final String toString() {
        return this.first + ".." + this.last;
    }
}
