// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

import android.content.Context;

public class b0 {
    public static Object a(Context context, String first, String second, o reporter, int number, Void unused) {
        return null;
    }
}
