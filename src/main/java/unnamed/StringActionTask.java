/*
 * Runnable that passes the stored target and string to a static method of n0: kind 0 calls b, and
 * any other kind calls a.
 */
package unnamed;

public final class StringActionTask implements Runnable {
    public final String argument;
    public final int kind;
    public final com.adivery.sdk.n0 target;

    public StringActionTask(com.adivery.sdk.n0 target, String argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.adivery.sdk.n0.b(this.target, this.argument);
                return;
            default:
                com.adivery.sdk.n0.a(this.target, this.argument);
                return;
        }
    }
}
