// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

public class a1$b {
    public static void a(c2 owner, d.a request, j target, a1 ad, a1$b callback) {
    }
}
