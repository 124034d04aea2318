/*
 * Arithmetic progression of ints from first toward last by step, iterable as boxed Integers. The
 * constructor snaps the end down, or up for negative steps, to the last value actually reached in
 * whole steps, so the iterator can stop on an exact equality test.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public class IntProgression implements Iterable<Integer>, KMappedMarker {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        // Align the last element so that it is reachable from the first one in whole steps
        if (step > 0) {
            // When start is at or past the end no adjustment is made, and a start beyond the end
            // leaves an empty progression.
            if (start < endInclusive) {
                // Example: start 1, end 9, step 3 gives endMod 0, startMod 1 and difference 2, so
                // last is 7 and the values are 1, 4, 7.
                int endMod = endInclusive % step;
                if (endMod < 0) {
                    endMod += step;
                }
                int startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                int difference = (endMod - startMod) % step;
                if (difference < 0) {
                    difference += step;
                }
                endInclusive -= difference;
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            // Example: start 10, end 1, step -4 gives startMod 2, endMod 1 and difference 1, so
            // last is 2 and the values are 10, 6, 2.
            if (start > endInclusive) {
                int negatedStep = -step;
                int startMod = start % negatedStep;
                if (startMod < 0) {
                    startMod += negatedStep;
                }
                int endMod = endInclusive % negatedStep;
                if (endMod < 0) {
                    endMod += negatedStep;
                }
                int difference = (startMod - endMod) % negatedStep;
                if (difference < 0) {
                    difference += negatedStep;
                }
                endInclusive += difference;
            }
        }
        this.last = endInclusive;
        this.step = step;
    }

    @Override // java.lang.Iterable
    public final Iterator<Integer> iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }
}
