package unnamed;

/**
 * Gives the named logger for a tag, creating it on first use.
 */
public interface TrackProvider {
    Logger getOrCreateTrack(String tag);
}
