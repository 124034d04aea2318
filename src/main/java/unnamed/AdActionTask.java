/*
 * Runnable wrapping a target and a kind; running it makes one of two static calls, picked by the
 * kind.
 */
package unnamed;

import com.adivery.sdk.q0;

public final class AdActionTask implements Runnable {
    public final int kind;
    public final q0 target;

    public AdActionTask(q0 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                q0.c(target);
                return;
            }

            // Every kind except 0 lands here.
            default:
                q0.d(target);
        }

    }
}
