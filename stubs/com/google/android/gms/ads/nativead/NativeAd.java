// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not served here: only the members this app calls.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
