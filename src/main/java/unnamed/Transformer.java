package unnamed;

/**
 * Single-method function taking one input and returning one result.
 */
public interface Transformer<T, R> {
    R invoke(T t);
}
