/*
 * Dialog click listener that either finishes the activity or opens its comments, chosen by the
 * action fixed at construction; which button was pressed is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.veldeza.games.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseAppListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public CloseAppListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Action 0 finishes the activity and any other value opens comments; both paths throw if
        // activity is null.
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "$this_closeApp");
                this.activity.finish();
                break;
            default:
                Intrinsics.checkNotNullParameter(this.activity, "$this_closeApp");
                this.activity.openComments();
                break;
        }
    }
}
