package unnamed;

/**
 * Adds nothing to BaseHolder and exists only as a distinct type.
 */
public final class PlaybackBase extends BaseHolder {
}
