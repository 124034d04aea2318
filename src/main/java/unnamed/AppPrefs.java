/*
 * Reads values from the application's private preferences file, which is named after the package
 * name, and answers the PermissionChecker queries from them.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class AppPrefs implements PermissionChecker {
    public final Application app;

    /**
     * Integer under key c, or 0 when it was never written.
     */
    public final int getStoredCount() {
        return getPrefs().getInt("c", 0);
    }

    public AppPrefs(Application application) {
        this.app = application;
    }

    public final SharedPreferences getPrefs() {
        Context context = this.app;
        return context.getSharedPreferences(context.getPackageName(), 0);
    }

    @Override
    public final boolean hasPermission() {
        return PermissionChecker.ActivityPrefs.hasPermission(this);
    }

    /**
     * Long under key f, or 0 when absent.
     */
    @Override
    public final long getLastShown() {
        return getPrefs().getLong("f", 0L);
    }
}
