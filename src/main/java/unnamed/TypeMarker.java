/*
 * Generic interface with no members, parameterised by T.
 */
package unnamed;

public interface TypeMarker<T> { }
