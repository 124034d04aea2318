// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

public class c1 {
    public static Object l() {
        return null;
    }
}
