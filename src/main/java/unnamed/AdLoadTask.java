/*
 * Runnable that holds five untyped values and a selector; when run, it casts the values to the
 * parameter types of one of three static calls and makes that call. The constructor takes the
 * values in call order, so each slot must hold the type the chosen branch casts it to, or run
 * throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adivery.sdk.AdiveryBannerCallback;
import com.adivery.sdk.BannerSize;
import com.adivery.sdk.a1$b;
import com.adivery.sdk.g1$b;

public final class AdLoadTask implements Runnable {
    /**
     * Selector: 0 and 1 pick their cases; any other value reaches the call after the switch.
     */
    public final int Arguments;
    public final Object parameter11;
    public final Object parameter12;
    public final Object parameter13;
    public final Object parameter14;
    public final Object parameter15;

    /**
     * Values are stored without checks; casting waits until run.
     */
    public AdLoadTask(Object obj,
            Object obj2,
            Object obj3,
            Object obj4,
            Object obj5,
            int n) {
        this.Arguments = n;
        this.parameter11 = obj;
        this.parameter12 = obj2;
        this.parameter13 = obj3;
        this.parameter14 = obj4;
        this.parameter15 = obj5;
    }

    @Override
    public final void run() {
        switch (Arguments) {
            case 0: {
                a1$b.a((com.adivery.sdk.c2) this.parameter11,
                        (com.adivery.sdk.d.a) this.parameter12,
                        (com.adivery.sdk.j) this.parameter13,
                        (com.adivery.sdk.a1) this.parameter14,
                        (a1$b) this.parameter15);
                return;
            }

            case 1: {
                com.adivery.sdk.g1.a((Context) this.parameter11,
                        (com.adivery.sdk.g1) this.parameter12,
                        (Activity) this.parameter13,
                        (com.adivery.sdk.e1) this.parameter14,
                        (com.adivery.sdk.c0) this.parameter15);
                return;
            }
        }
        // Reached only when the selector is neither 0 nor 1, since both cases return.
        g1$b.a((Context) this.parameter11,
                (com.adivery.sdk.g1) this.parameter12,
                (BannerSize) this.parameter13,
                (com.adivery.sdk.e1) this.parameter14,
                (AdiveryBannerCallback) this.parameter15);
    }
}
