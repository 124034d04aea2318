// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

public class n0 {
    public static void a(n0 target) {
    }

    public static void a(n0 target, String value) {
    }

    public static void b(n0 target, String value) {
    }
}
