package unnamed;

/**
 * The PlatformCompat level between the base and the Android one.
 */
public class ExtendedPlatformCompat extends PlatformCompat {
}
