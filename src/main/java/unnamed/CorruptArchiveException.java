package unnamed;

/**
 * The archive's headers or data are damaged, or a checksum does not match.
 */
public final class CorruptArchiveException extends ArchiveException {
}
