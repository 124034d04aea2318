/*
 * One dialog-button listener for MainActivity whose kind, fixed at construction, picks the action
 * in onClick; the button pressed (which) does not matter.
 */
package unnamed;

import android.content.DialogInterface;

import com.veldeza.games.MainActivity;

import java.io.File;

/**
 * Kind 0 deletes the useless OBB files, kind 1 stops the prompt about them for good, and kind 2
 * closes the app.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public DialogButtonListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                for (String path : activity.getObbFiles(10)) {
                    // Each delete result is ignored, so files that cannot be removed stay without
                    // notice.
                    new File(path).delete();
                }
                return;
            case 1:
                // apply writes in the background; the flag is stored under the key "u".
                activity.editPreferences().putBoolean("u", true).apply();
                return;
            default:
                activity.finish();
        }
    }
}
