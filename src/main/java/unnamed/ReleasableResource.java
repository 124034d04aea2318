/*
 * Has a single method, so a method reference can implement it, as Unpacker does.
 */
package unnamed;

/**
 * Memory held by a decoder that can be given back.
 */
public interface ReleasableResource {
    void release();
}
