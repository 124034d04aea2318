/*
 * Generic interface with no members, parameterised by R.
 */
package unnamed;

public interface ResultMarker<R> { }
