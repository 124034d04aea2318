/*
 * An adivery x2 callback that casts its argument to Throwable and passes it, with the stored s0
 * source, to s0.a when kind is 0 and to s0.b for any other kind.
 */
package unnamed;

public final class AdCompletionCallback implements com.adivery.sdk.x2 {
    public final int kind;
    public final com.adivery.sdk.s0 source;

    public AdCompletionCallback(com.adivery.sdk.s0 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object a_4(Object obj) {
        switch (this.kind) {
            case 0:
                return com.adivery.sdk.s0.a(this.source, (Throwable) obj);
            default:
                return com.adivery.sdk.s0.b(this.source, (Throwable) obj);
        }
    }
}
