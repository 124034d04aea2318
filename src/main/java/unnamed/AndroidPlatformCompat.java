/*
 * Chooses a platform feature from the Android API level. SdkVersion resolves the level once, when
 * the class initializes, and createFeature consults it on every call.
 */
package unnamed;

public class AndroidPlatformCompat extends ExtendedPlatformCompat {
    @Override
    public final PlatformFeature createFeature() {
        Integer sdkInt = SdkVersion.SDK_INT;
        // A null level counts as new enough. Example: 23 gives FallbackPlatformFeature, while 24
        // or null gives NativePlatformFeature.
        return sdkInt != null && sdkInt.intValue() < 24 ? new FallbackPlatformFeature() : new NativePlatformFeature();
    }

    // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
    public static final class SdkVersion {
        public static final Integer SDK_INT;

        static {
            Integer version;
            Integer positiveVersion = null;
            try {
                // Going through reflection lets this load where android.os is absent. Any
                // Throwable there leaves version null.
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    version = (Integer) value;
                } else {
                    version = null;
                }
            } catch (Throwable ignored) {
                version = null;
            }
            if (version != null && version.intValue() > 0) {
                positiveVersion = version;
            }
            SDK_INT = positiveVersion;
        }
    }
}
