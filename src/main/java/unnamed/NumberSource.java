/*
 * Subclasses supply nextDouble, the single call that yields a random value.
 */
package unnamed;

/**
 * A source of random numbers.
 */
public abstract class NumberSource {
    public abstract double nextDouble();
}
