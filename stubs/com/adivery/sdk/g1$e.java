// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

import android.content.Context;

public class g1$e {
    public static void a(g1 target, Context context, c0 request, e1 response) {
    }
}
