// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Records what the app asks for and shows no ad. Test-visible state: {@link #getAppId()},
 * {@link #getPreparedPlacements()}; {@link #setRewardForTest(boolean)} and {@link #resetForTest()} are for tests only.
 */
public final class Adivery {
    private static String appId;
    private static final Set<String> preparedPlacements = new LinkedHashSet<>();
    private static final Map<String, AdiveryListener> listeners = new HashMap<>();
    private static boolean rewardForTest;

    private Adivery() {
    }

    /**
     * Only keeps the app id; the real configure also starts the SDK with the given application,
     * which this one ignores.
     */
    public static synchronized void configure(Application application, String appId) {
        Adivery.appId = appId;
    }

    /**
     * Only notes the placement; unlike the real SDK, no rewarded ad is requested, so none is ever
     * shown.
     */
    public static synchronized void prepareRewardedAd(Context context, String placementId) {
        preparedPlacements.add(placementId);
    }

    /**
     * Likewise, no app open ad is fetched.
     */
    public static synchronized void prepareAppOpenAd(Activity activity, String placementId) {
        preparedPlacements.add(placementId);
    }

    public static synchronized void addPlacementListener(String placementId, AdiveryListener listener) {
        listeners.put(placementId, listener);
    }

    public static synchronized void removePlacementListener(String placementId) {
        listeners.remove(placementId);
    }

    /** Shows nothing. */
    public static void showAppOpenAd(Activity activity, String placementId) {
    }

    /**
     * Shows no ad. When the placement was prepared and has a listener, reports the rewarded ad as
     * closed, rewarded only if a test called {@link #setRewardForTest(boolean)} with true.
     */
    public static void showAd(String placementId) {
        AdiveryListener listener;
        boolean rewarded;
        synchronized (Adivery.class) {
            if (!preparedPlacements.contains(placementId)) {
                return;
            }
            listener = listeners.get(placementId);
            rewarded = rewardForTest;
        }
        if (listener != null) {
            listener.onRewardedAdClosed(placementId, rewarded);
        }
    }

    /** The app id passed to configure, or null until configured. */
    public static synchronized String getAppId() {
        return appId;
    }

    /** A read-only copy of the placement ids prepared so far. */
    public static synchronized Set<String> getPreparedPlacements() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(preparedPlacements));
    }

    /** For tests only: forgets all that was recorded, as in a new process. */
    public static synchronized void resetForTest() {
        appId = null;
        preparedPlacements.clear();
        listeners.clear();
        rewardForTest = false;
    }

    /** For tests only: whether showAd reports the rewarded ad as rewarded. Defaults to false. */
    public static synchronized void setRewardForTest(boolean rewarded) {
        rewardForTest = rewarded;
    }
}
