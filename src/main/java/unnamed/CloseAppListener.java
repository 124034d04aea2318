package unnamed;

import android.content.DialogInterface;

import com.veldeza.games.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseAppListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public CloseAppListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "$this_closeApp");
                mainActivity.finish();
                break;
            default:
                MainActivity mainActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity2, "$this_closeApp");
                mainActivity2.openComments();
                break;
        }
    }
}
