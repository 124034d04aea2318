/*
 * Runnable that calls one of three static methods of m0 on the stored task: action 0 calls a, 1
 * calls b, and any other value calls c.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final int action;
    public final com.adivery.sdk.m0 task;

    public DispatchTask(com.adivery.sdk.m0 task, int action) {
        this.action = action;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                com.adivery.sdk.m0.a(this.task);
                return;
            case 1:
                com.adivery.sdk.m0.b(this.task);
                return;
            default:
                com.adivery.sdk.m0.c(this.task);
                return;
        }
    }
}
