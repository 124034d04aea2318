/*
 * One object serving three adivery callback types: a_4 passes a Throwable to o.a, a passes a Void
 * to s0.a, and get returns the l() result of a class chosen by kind.
 */
package unnamed;

public final class ServiceProvider implements com.adivery.sdk.z2, com.adivery.sdk.x2, com.adivery.sdk.w2 {
    public final int kind;

    public ServiceProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a_4(Object obj) {
        return com.adivery.sdk.o.a((Throwable) obj);
    }

    @Override
    public final void a(Object obj) {
        com.adivery.sdk.s0.a((Void) obj);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return com.adivery.sdk.a2.l();
            case 1:
                return com.adivery.sdk.b2.l();
            case 2:
                return com.adivery.sdk.c1.l();
            case 5:
                return com.adivery.sdk.u1.l();
            case 6:
                return com.adivery.sdk.x1.l();
            case 7:
                return com.adivery.sdk.y1.l();
            // Kinds 3, 4 and any other unlisted value all end up here.
            default:
                return com.adivery.sdk.z1.l();
        }
    }
}
