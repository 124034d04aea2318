/*
 * Builds or takes an alert and shows it with the app typeface; kind decides whether value is a
 * prepared builder or a source for the message.
 */
package unnamed;

import android.app.AlertDialog;

import com.veldeza.games.MainActivity;

/**
 * Run on the UI thread: kind 11 shows the given alert, kind 12 shows the given failure.
 */
public final class ErrorRunnable implements Runnable {
    public final MainActivity activity;
    public final Object value;
    public final int kind;

    public ErrorRunnable(MainActivity activity, Object value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AlertDialog.Builder builder;
        if (kind == 11) {
            // For kind 11, value must be an AlertDialog.Builder, or the cast throws.
            builder = (AlertDialog.Builder) value;
        } else {
            // Any kind other than 11 shows value.toString() as the message, so value must not be
            // null.
            builder = new AlertDialog.Builder(activity)
                    .setTitle(android.R.string.dialog_alert_title)
                    .setMessage(value.toString())
                    .setPositiveButton(android.R.string.ok, null);
        }
        TypefaceApplier.TypefaceHelper.applyToViewTree(activity, builder.show().getWindow().getDecorView());
    }
}
