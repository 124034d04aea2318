// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

public class q0 {
    public static void a(q0 target, String value) {
    }

    public static void b(q0 target, String value) {
    }

    public static void c(q0 target) {
    }

    public static void d(q0 target) {
    }
}
