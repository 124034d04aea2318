package unnamed;

import com.adivery.sdk.q0;

public final class AdActionTask implements Runnable {
    public final int Arguments;
    public final q0 parameter10;

    public AdActionTask(q0 Object, int n) {
        this.Arguments = n;
        this.parameter10 = Object;
    }

    @Override
    public final void run() {
        // 0 calls q0.c, and any other value calls q0.d on the same q0.
        switch (Arguments) {
            case 0: {
                q0.c(parameter10);
                return;
            }

            default:
                q0.d(parameter10);
        }

    }
}
