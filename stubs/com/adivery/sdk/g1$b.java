// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

import android.content.Context;

public class g1$b {
    public static void a(Context context, g1 target, BannerSize size, e1 response, AdiveryBannerCallback callback) {
    }
}
