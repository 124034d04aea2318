/*
 * A zero-argument Kotlin lambda bound to one MainActivity: invoking it adds one to the stored
 * version, records the PermissionChecker.ActivityPrefs value as last shown, sets App.adsEnabled
 * and then recreates the activity.
 */
package unnamed;

import com.veldeza.games.App;
import com.veldeza.games.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityRecreateAction extends Lambda implements Function0 {
    public final MainActivity activity;

    public ActivityRecreateAction(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity target = this.activity;
        target.setStoredVersion(target.getStoredVersion() + 1);
        target.setLastShown(PermissionChecker.ActivityPrefs.valueFor(target));
        App.adsEnabled = true;
        // Runs last, so all three updates are already in place when recreation starts.
        this.activity.recreate();
        return Unit.INSTANCE;
    }
}
