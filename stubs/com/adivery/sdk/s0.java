// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

public class s0 {
    public static void a(s0 source) {
    }

    public static void b(s0 source) {
    }

    public static void c(s0 source) {
    }

    public static void a(Void unused) {
    }

    public static Object a(s0 source, Throwable error) {
        return null;
    }

    public static Object b(s0 source, Throwable error) {
        return null;
    }
}
