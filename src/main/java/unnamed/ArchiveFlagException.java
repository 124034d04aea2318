package unnamed;

/**
 * The archive has encrypted headers (flag 128), which are not supported.
 */
public final class ArchiveFlagException extends ArchiveException {
}
