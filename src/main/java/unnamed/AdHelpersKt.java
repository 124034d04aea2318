/*
 * Ad helpers built on the Adivery SDK. installAppOpenAds registers one set of lifecycle callbacks
 * for the whole application, so every activity prepares the app-open placement when it is created
 * and may show it when resumed; a pause time kept in one shared LongBox decides whether enough
 * time has passed. showRewardedAd prepares the rewarded placement and attaches a listener that
 * runs the caller's action only when the ad closes with a reward.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryListener;
import com.veldeza.games.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AdHelpersKt {
    @SuppressLint({"NewApi"})
    public static final void installAppOpenAds(Application application) {
        Intrinsics.checkNotNullParameter(application, "<this>");
        if (App.adsEnabled) {
            return;
        }
        // Holds the time of the latest pause of any activity, which onActivityResumed reads; one
        // box serves all activities because the callbacks object is registered only once.
        final LongBox longBox = new LongBox();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStarted(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityStopped(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Prepared each time an activity is created, so an ad can be ready when that
                // activity later resumes.
                Adivery.prepareAppOpenAd(activity, "APP_OPEN_PLACEMENT_ID");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityDestroyed(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityPaused(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                longBox.value = System.currentTimeMillis();
            }

            @Override // android.app.Application.ActivityLifecycleCallbacks
            public void onActivityResumed(Activity activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Only show the app-open ad after the app was in the background for more than 6 seconds
                if (System.currentTimeMillis() - longBox.value > 6000L) {
                    // Example: paused at 10000 ms and resumed at 17000 ms gives 7000, which is
                    // above 6000, so the ad shows; resumed at 15000 ms gives 5000 and nothing is
                    // shown.
                    Adivery.showAppOpenAd(activity, "APP_OPEN_PLACEMENT_ID");
                }
            }
        });
    }

    /**
     * When disabled is true, nothing is prepared or registered. onRewarded is called later from
     * the SDK listener, not from this method, and only if the ad closed with rewarded set.
     */
    public static final void showRewardedAd(Activity activity, Function0 onRewarded, boolean disabled) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if (disabled) {
            return;
        }
        AdiveryListener adiveryListener = new AdiveryListener() {
            @Override // com.adivery.sdk.AdiveryListener
            public void onRewardedAdClosed(String placementId, boolean rewarded) {
                Intrinsics.checkNotNullParameter(placementId, "placementId");
                if (rewarded) {
                    onRewarded.invoke();
                }
            }
        };
        Adivery.prepareRewardedAd(activity, "REWARDED_PLACEMENT_ID");
        // Removing first makes each call replace the placement's listener, so repeated calls do
        // not leave several listeners that each invoke their own onRewarded.
        Adivery.removePlacementListener("REWARDED_PLACEMENT_ID");
        Adivery.addPlacementListener("REWARDED_PLACEMENT_ID", adiveryListener);
    }
}
