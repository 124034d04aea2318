/*
 * Runnable carrying a target, a string argument and a kind; running it passes the target and the
 * string to one of two static calls.
 */
package unnamed;

import com.adivery.sdk.q0;

public final class AdCallTask implements Runnable {
    public final int kind;
    public final q0 target;
    public final String argument;

    public AdCallTask(q0 target, String argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                q0.a(target, argument);
                return;
            }

            // Any kind other than 0 falls through to this call.
            default:
                q0.b(target, argument);

                return;
        }
    }
}
