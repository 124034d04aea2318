/*
 * Iterator over an IntProgression that advances next by step and ends when it returns last, which
 * the progression has already aligned so that it is reachable.
 */
package unnamed;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public boolean hasRemaining;
    public final int last;
    public int next;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean z = false;
        // An empty range sets next to last with hasRemaining false, so nextInt throws at once.
        if (step > 0 ? first <= last : first >= last) {
            z = true;
        }
        this.hasRemaining = z;
        if (!z) {
            first = last;
        }
        this.next = first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public final int nextInt() {
        int value = this.next;
        // For 1, 4, 7 this returns 1 and 4 by stepping, and then 7 matches last and clears
        // hasRemaining.
        if (value != this.last) {
            this.next = this.step + value;
            return value;
        } else if (this.hasRemaining) {
            this.hasRemaining = false;
            return value;
        } else {
            throw new NoSuchElementException();
        }
    }
}
