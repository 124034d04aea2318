/*
 * Path helpers: getOverlayDirectory appends "/overlays/" to the app's data directory, and
 * isLegacySdk records whether the device runs below API 18.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayPaths {
    public static final boolean isLegacySdk = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;

    public static final String getOverlayDirectory(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getApplicationInfo().dataDir + "/overlays/";
    }
}
