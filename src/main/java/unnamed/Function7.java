/*
 * Declares seven parameter type variables and a result type, but no methods.
 */
package unnamed;

public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> {
}
