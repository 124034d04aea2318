/*
 * Decides once per process start whether ads run. Inside the ad-free period, or after 35 stored
 * rewards, it sets adsEnabled and skips Adivery setup; otherwise it configures Adivery and sets
 * initFlag.
 */
package com.veldeza.games

import com.adivery.sdk.Adivery
import unnamed.AdHelpersKt
import unnamed.AppPrefs
import unnamed.GameApplication

class App : GameApplication() {

    companion object {
        /** True while the ads are off in this process. */
        @JvmField var adsEnabled = false
        @JvmField var initFlag = false
    }

    override fun onCreate() {
        super.onCreate()
        val prefs = AppPrefs(this)
        // The ads stay off while the ad-free period runs, and for good after 35 rewards.
        if (prefs.hasPermission() || prefs.storedCount >= 35) {
            adsEnabled = true
        } else {
            Adivery.configure(this, "YOUR_ADIVERY_APP_ID")
            initFlag = true
        }
        // App-open ads are installed in both branches.
        AdHelpersKt.installAppOpenAds(this)
    }
}
