// Stand-in for the Adivery ad SDK (com.adivery:sdk), which is not served here: only the members this app calls.
package com.adivery.sdk;

/** Implementers override either a(Object) or get(); both are defaults so neither is left abstract. */
public interface w2 {
    default void a(Object o) {
    }

    default Object get() {
        return null;
    }
}
