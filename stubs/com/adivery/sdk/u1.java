// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

public class u1 {
    public static Object l() {
        return null;
    }

    public static class b {
        public static void a(q target) {
        }
    }

    public static class d {
        public static void a(x target) {
        }
    }
}
