/*
 * Contract for an object that reports whether it is ready and can be reset.
 */
package unnamed;

public interface Loadable {
    boolean isReady();

    void reset();
}
