package unnamed;

/**
 * The archive is in a format version that is not supported (RAR 5).
 */
public final class UnsupportedVersionException extends ArchiveException {
}
