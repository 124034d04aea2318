package unnamed;

import com.adivery.sdk.q0;

public final class AdCallTask implements Runnable {
    public final int Arguments;
    public final q0 parameter9;
    public final String parameter10;

    public AdCallTask(q0 instance, String str, int n) {
        this.Arguments = n;
        this.parameter9 = instance;
        this.parameter10 = str;
    }

    @Override
    public final void run() {
        // 0 calls q0.a, and every other value calls q0.b, with the same q0 and string.
        switch (Arguments) {
            case 0: {
                q0.a(parameter9, parameter10);
                return;
            }

            default:
                q0.b(parameter9, parameter10);

                return;
        }
    }
}
