package unnamed;

/**
 * Marks an iterator that computes its next element on demand.
 */
public interface AsyncRequest {
}
