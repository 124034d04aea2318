/*
 * Unpacker sets resource to its decoder's cleanUp.
 */
package unnamed;

/**
 * What an Unpacker holds between entries.
 */
public final class UnpackState {
    public ReleasableResource resource;
}
