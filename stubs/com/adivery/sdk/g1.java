// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

import android.app.Activity;
import android.content.Context;

public class g1 {
    public static Object a(d.b_2 target) {
        return null;
    }

    public static void a(Context context, g1 target, Activity activity, e1 response, c0 request) {
    }
}
