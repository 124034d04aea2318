/*
 * Runs one deferred call chosen by an integer code, so one Runnable type can carry many different
 * posted actions. The constructor stores the code and its argument, and run switches on the code,
 * casting the stored object to the type that branch expects.
 */
package unnamed;

import android.app.Application;
import android.app.Dialog;

import com.veldeza.games.GameActivity;

import b.RetroActivity;

public final class ActionRunner implements Runnable {
    /**
     * Selects the branch in run: codes 0 to 9 have their own case, and every other value falls to
     * the default branch.
     */
    public final int action;
    /**
     * Argument for the chosen branch; a value of the wrong type for the code makes run throw
     * ClassCastException.
     */
    public final Object object;

    public ActionRunner(int action, Object object) {
        this.action = action;
        this.object = object;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GameActivity gameActivity;
        switch (this.action) {
            case 0:
                com.adivery.sdk.h1.a((com.adivery.sdk.h1) this.object);
                return;
            case 1:
                com.adivery.sdk.n0.a((com.adivery.sdk.n0) this.object);
                return;
            case 2:
                com.adivery.sdk.o.a((Application) this.object);
                return;
            case 3:
                com.adivery.sdk.o1.f((com.adivery.sdk.o1) this.object);
                return;
            case 4:
                ((com.adivery.sdk.p1.a) null).a((com.adivery.sdk.p1.a) this.object);
                return;
            case 5:
                com.adivery.sdk.r1.b((String) this.object);
                return;
            case 6:
                com.adivery.sdk.u1.b.a((com.adivery.sdk.q) this.object);
                return;
            case 7:
                com.adivery.sdk.u1.d.a((com.adivery.sdk.x) this.object);
                return;
            case 8:
                com.adivery.sdk.v0.d((Runnable) this.object);
                return;
            case 9:
                ((Dialog) this.object).show();
                return;
            // Here object must be a GameActivity, which starts RetroActivity.retro with request
            // code 1001 and gets the result back in its onActivityResult.
            default:
                gameActivity = (GameActivity) this.object;
                gameActivity.startActivityForResult(RetroActivity.retro, 1001);
                return;
        }
    }
}
