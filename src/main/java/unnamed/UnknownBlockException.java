package unnamed;

/**
 * A block header of an unknown type was found.
 */
public final class UnknownBlockException extends ArchiveException {
}
