package unnamed;

/**
 * The feature for older platforms.
 */
public class FallbackPlatformFeature implements PlatformFeature {
}
