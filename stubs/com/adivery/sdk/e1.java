// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

public class e1 {
    public static class a {
        public static Object a(j target, Throwable error) {
            return null;
        }

        public static Object a(org.json.JSONObject json, j target, d1 extra) {
            return null;
        }
    }
}
