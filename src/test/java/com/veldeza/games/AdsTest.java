/*
 * Checks the ad flow with Robolectric. A fresh start loads the banner and prepares the rewarded
 * and app-open placements. A rewarded ad stores a count under "c" and a time under "f", then
 * rebuilds the activity. The app stays ad-free until "f" is over a day old. App.adsEnabled reads
 * true while the app is ad-free and false while ads show.
 */
package com.veldeza.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryBannerAdView;
import com.veldeza.smd.dragon___the_bruce_lee_story.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestBase {
    /**
     * These are the package-named preferences where "c" and "f" are checked.
     */
    private static SharedPreferences prefs() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), 0);
    }

    @Test
    public void freshStartShowsAndPreparesTheAds() throws Exception {
        MainActivity activity = start();
        assertFalse(App.adsEnabled);
        assertTrue(((AdiveryBannerAdView) activity.findViewById(R.id.standard_banner)).isLoaded());
        assertTrue(Adivery.getPreparedPlacements().contains("REWARDED_PLACEMENT_ID"));
        assertTrue(Adivery.getPreparedPlacements().contains("APP_OPEN_PLACEMENT_ID"));
        assertEquals("YOUR_ADIVERY_APP_ID", Adivery.getAppId());
    }

    @Test
    public void anAdClosedWithoutItsRewardChangesNothing() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.action_disable_ads).performClick();
        // With no reward arranged, the click records neither key.
        assertFalse(prefs().contains("c") || prefs().contains("f"));
        assertFalse(App.adsEnabled);
    }

    @Test
    public void aRewardStartsTheAdFreeDayAndRebuildsTheScreenWithoutAds() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = finishSetup(controller.get());
        // Arranges for the next ad to grant its reward.
        Adivery.setRewardForTest(true);
        long now = System.currentTimeMillis();
        before.findViewById(R.id.action_disable_ads).performClick();
        // Drains the main looper so the rebuild has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, prefs().getInt("c", 0));
        assertTrue(prefs().getLong("f", 0) >= now);
        assertTrue(App.adsEnabled);
        MainActivity after = controller.get();
        // The controller now holds a new instance, so the screen was recreated rather than updated
        // in place.
        assertNotSame(before, after);
        assertFalse(((AdiveryBannerAdView) after.findViewById(R.id.standard_banner)).isLoaded());
        after.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(after.isFinishing());
    }

    @Test
    public void theAdFreeDayHoldsForLaterStartsThenTheAdsComeBack() throws Exception {
        Adivery.resetForTest();
        adFree();
        assertTrue(App.adsEnabled);
        start();
        assertTrue(App.adsEnabled);
        // No app id is recorded, so the ad-free start did not initialize the SDK.
        assertNull(Adivery.getAppId());

        // Moves the reward time 25 hours back (90,000,000 ms), past one day, so the next start
        // brings the ads back.
        prefs().edit().putLong("f", System.currentTimeMillis() - 25 * 60 * 60 * 1000L).commit();
        MainActivity later = start();
        assertEquals("YOUR_ADIVERY_APP_ID", Adivery.getAppId());
        assertFalse(App.adsEnabled);
        later.onBackPressed();
        // With ads back, back opens an exit dialog instead of finishing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void thirtyFiveRewardsKeepTheAdsOff() {
        // A reward count of 35 alone, with no reward time stored, keeps the app ad-free once
        // App.onCreate runs again.
        prefs().edit().putInt("c", 35).commit();
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(App.adsEnabled);
    }
}
