// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

import android.content.Context;

public class g1$c {
    public static void a(q target, Context context, e1 response) {
    }
}
