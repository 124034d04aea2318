package unnamed;

/**
 * Marks a callable reference to a function.
 */
public interface CallableFunction {
}
