/*
 * Ends the given activity when its dialog is cancelled, for example by the back key.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancelling the dialog closes the app.
 */
public final class DismissAppListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    public DismissAppListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
