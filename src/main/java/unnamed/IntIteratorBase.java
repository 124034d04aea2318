package unnamed;

/**
 * An Iterator of Integer whose elements come from nextInt.
 */
public abstract class IntIteratorBase implements java.util.Iterator<Integer> {
    public abstract int nextInt();

    @Override
    public final Integer next() {
        return nextInt();
    }
}
