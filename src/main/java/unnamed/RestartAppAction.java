/*
 * No-argument action that increments the activity's stored version, records a new last-shown
 * value, sets the global ads flag and starts ad initialization, returning Unit.
 */
package unnamed;

import com.veldeza.games.App;
import com.veldeza.games.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RestartAppAction extends Lambda implements Function0 {
    public final MainActivity activity;

    public RestartAppAction(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        // E.g. a stored version of 3 becomes 4.
        mainActivity.setStoredVersion(mainActivity.getStoredVersion() + 1);
        mainActivity.setLastShown(PermissionChecker.ActivityPrefs.valueFor(mainActivity));
        App.adsEnabled = true;
        mainActivity.initAds();
        return Unit.INSTANCE;
    }
}
