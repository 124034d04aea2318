// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

import android.view.View;

public class o1 {
    public static void a(o1 owner, View view) {
    }

    public static void b(o1 owner, View view) {
    }

    public static void c(o1 owner, View view) {
    }

    public static void f(o1 owner) {
    }
}
