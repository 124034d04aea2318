// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

public class m0 {
    public static void a(m0 target) {
    }

    public static void b(m0 target) {
    }

    public static void c(m0 target) {
    }

    public static void a(m0 target, String value) {
    }

    public static void b(m0 target, String value) {
    }
}
