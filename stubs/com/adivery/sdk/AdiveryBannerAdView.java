// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty frame: loadAd only marks it loaded, which {@link #isLoaded()} reports. */
public class AdiveryBannerAdView extends FrameLayout {
    private boolean loaded;

    public AdiveryBannerAdView(Context context) {
        super(context);
    }

    public AdiveryBannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fetches no banner, unlike the real view; it only sets the flag.
     */
    public void loadAd() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
