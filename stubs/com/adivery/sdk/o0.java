// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

public class o0 {
    public static void c(o0 target) {
    }

    public static void d(o0 target) {
    }

    public static void e(o0 target) {
    }
}
