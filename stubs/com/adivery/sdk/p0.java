// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

public class p0 {
    public static void a(p0 target, String event) {
    }

    public static void b(p0 target, String event) {
    }
}
