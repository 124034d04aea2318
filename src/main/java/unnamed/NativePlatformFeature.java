package unnamed;

/**
 * The feature for platforms that provide it natively.
 */
public class NativePlatformFeature extends FallbackPlatformFeature {
}
