package unnamed;

/**
 * A platform-dependent feature chosen by PlatformCompat.createFeature.
 */
public interface PlatformFeature {
}
