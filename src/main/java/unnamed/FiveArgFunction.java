/*
 * Declares no methods; it only carries five parameter types and a result type.
 */
package unnamed;

public interface FiveArgFunction<P1, P2, P3, P4, P5, R> {
}
