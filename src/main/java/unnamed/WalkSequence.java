package unnamed;

/**
 * A lazily computed sequence of elements.
 */
public interface WalkSequence<T> extends Iterable<T> {
}
