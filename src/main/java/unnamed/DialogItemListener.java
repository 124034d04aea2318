/*
 * Opens a store page for a package, either from a list dialog by item index or directly through
 * the static helper that ClickListener also uses.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Picking an item of a list of apps opens that app's store page.
 */
public final class DialogItemListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final List<String> packageNames;

    public DialogItemListener(Activity activity, List<String> packageNames) {
        this.activity = activity;
        this.packageNames = packageNames;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the picked item's position, so the list must be in the same order as the
        // dialog's labels.
        openStorePage(activity, packageNames.get(which));
    }

    /**
     * Without a store app nothing happens.
     */
    public static void openStorePage(Activity activity, String packageName) {
        try {
            // The store is reached by its details URI, with the package name as the id.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("myket://details?id=" + packageName)));
        } catch (Throwable ignored) {
        }
    }
}
