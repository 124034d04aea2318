/*
 * Runnable that hands target to one of three static methods, chosen by actionId, which is fixed at
 * construction.
 */
package unnamed;

public final class DeferredAction implements Runnable {
    public final int actionId;
    public final com.adivery.sdk.o0 target;

    public DeferredAction(com.adivery.sdk.o0 target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                com.adivery.sdk.o0.e(target);
                return;
            }
            case 1: {
                com.adivery.sdk.o0.d(target);
                return;
            }
            // Every id other than 0 and 1, including negative ones, lands here.
            default: {
                com.adivery.sdk.o0.c(target);
                return;
            }
        }
    }
}
