/*
 * Wraps one target and, for whichever interface method is called, casts it to the type that method
 * expects and forwards it to a static call; kind matters only in get().
 */
package unnamed;

import com.adivery.sdk.f$a;

public final class AdResultAdapter implements com.adivery.sdk.x2, com.adivery.sdk.w2, com.adivery.sdk.z2 {
    public final int kind;
    public final Object target;

    public AdResultAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.adivery.sdk.z2
    public final void a(Object obj) {
        f$a.a((com.adivery.sdk.f) this.target, (com.adivery.sdk.d.b_2) obj);
    }

    @Override // com.adivery.sdk.w2
    public final Object get() {
        // Kind 2 treats target as a d.b_2; every other kind value takes the j0 branch, so target
        // must match the kind.
        switch (this.kind) {
            case 2:
                return com.adivery.sdk.g1.a((com.adivery.sdk.d.b_2) this.target);
            default:
                return com.adivery.sdk.j0.a((com.adivery.sdk.j0) this.target);
        }
    }

    @Override // com.adivery.sdk.x2
    public final Object a_4(Object obj) {
        return com.adivery.sdk.e1.a.a((com.adivery.sdk.j) this.target, (Throwable) obj);
    }
}
