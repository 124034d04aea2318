/*
 * Base class for the app's Robolectric tests. It offers helpers to start MainActivity past its
 * setup dialog, to make the app ad-free, and to read the next intent an activity started.
 */
package com.veldeza.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.adivery.sdk.Adivery;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Leaves after each test what a new process starts with: the ads on, nothing recorded by the ad
 * SDK.
 */
public abstract class AppTestBase {
    @After
    public void endProcess() {
        // Statics outlive the activity within one JVM, so without this reset one test's ad-free
        // state would carry into the next.
        App.adsEnabled = false;
        App.initFlag = false;
        Adivery.resetForTest();
    }

    /**
     * MainActivity started and resumed, once its first-run setup is done.
     */
    static MainActivity start() throws InterruptedException {
        return finishSetup(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    static MainActivity finishSetup(MainActivity activity) throws InterruptedException {
        // Polls up to 600 times at 50 ms, about 30 seconds, and drains the main looper each time
        // until the dialog closes.
        for (int i = 0; i < 600 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * A reward was earned just now, and the app started after it.
     */
    static void adFree() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName(), 0).edit().putLong("f", System.currentTimeMillis()).commit();
        app.onCreate();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
