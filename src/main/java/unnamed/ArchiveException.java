/*
 * The checked base type of archive failures, optionally wrapping another exception as its cause.
 */
package unnamed;

/**
 * A failure while reading or extracting an archive.
 */
public class ArchiveException extends Exception {
    public ArchiveException() {
    }

    public ArchiveException(Exception cause) {
        super(cause);
    }
}
