package unnamed;

/**
 * Adds nothing to ArchiveException and exists only as a distinct type.
 */
public final class PlaybackBase extends ArchiveException {
}
