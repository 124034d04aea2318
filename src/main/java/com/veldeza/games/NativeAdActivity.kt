/*
 * Shows the house-ad layout and starts the skip button's countdown, which leads to OpenGameAction.
 * It also wires the ad placeholder to a link from the cached house ads.
 */
package com.veldeza.games

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.veldeza.smd.dragon___the_bruce_lee_story.R
import java.io.File
import org.json.JSONObject
import unnamed.AdCacheFileProvider
import unnamed.OpenGameAction
import unnamed.OpenLinkListener
import unnamed.RandomAdLoader
import unnamed.SkipAdTimer
import unnamed.SynchronizedLazy

/** The house-ad screen before the game: its button counts down, then opens the game. */
class NativeAdActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_native_ad)

        SkipAdTimer(this, findViewById(R.id.skip_button), OpenGameAction(this)).start()

        // The placeholder opens a random cached house ad's link, when the ads are cached.
        val adFile = SynchronizedLazy<File>(AdCacheFileProvider(this))
        // Reading value here resolves the cache file; when the file is absent, the placeholder
        // gets no click listener and does nothing.
        if (adFile.value.exists()) {
            findViewById<View>(R.id.ad_placeholder)
                .setOnClickListener(OpenLinkListener(this, SynchronizedLazy<JSONObject>(RandomAdLoader(adFile))))
        }
    }
}
