/*
 * Holds three objects whose types depend on the method used: a(Object) casts them to g1, Context
 * and c0 and passes them with the argument to g1$e.a, while get() casts them to JSONObject, j and
 * d1 for e1.a.a.
 */
package unnamed;

import android.content.Context;

import com.adivery.sdk.g1$e;

import org.json.JSONObject;

public final class AdCallbackAdapter implements com.adivery.sdk.z2, com.adivery.sdk.w2 {

    public final Object first;
    public final Object second;
    public final Object third;

    public AdCallbackAdapter(Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // com.adivery.sdk.z2
    public final void a(Object obj) {
        g1$e.a((com.adivery.sdk.g1) this.first, (Context) this.second, (com.adivery.sdk.c0) this.third, (com.adivery.sdk.e1) obj);
    }

    @Override // com.adivery.sdk.w2
    public final Object get() {
        return com.adivery.sdk.e1.a.a((JSONObject) this.first, (com.adivery.sdk.j) this.second, (com.adivery.sdk.d1) this.third);
    }
}
