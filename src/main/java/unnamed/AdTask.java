/*
 * A Runnable whose run calls one static s0 method on the stored source, picked by kind: 0 calls
 * s0.c, 1 calls s0.b, and any other value calls s0.a.
 */
package unnamed;

public final class AdTask implements Runnable {
    public final int kind;
    public final com.adivery.sdk.s0 source;

    public AdTask(com.adivery.sdk.s0 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.adivery.sdk.s0.c(this.source);
                return;
            case 1:
                com.adivery.sdk.s0.b(this.source);
                return;
            default:
                com.adivery.sdk.s0.a(this.source);
                return;
        }
    }
}
