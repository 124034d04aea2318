/*
 * Sends one callback response to one of three static handlers, chosen by the kind fixed at
 * construction, along with the stored target and context.
 */
package unnamed;

import android.content.Context;

import com.adivery.sdk.g1$c;
import com.adivery.sdk.g1$d;
import com.adivery.sdk.g1$f;

public final class CallbackDispatcher implements com.adivery.sdk.w2 {
    public final int kind;
    public final Object target;
    public final Context context;

    public CallbackDispatcher(Object target, Context context, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void a(Object resp) {
        // Kinds 0 and 1 pick fixed handlers, and any other value goes to the last one. The target
        // and response are cast to that handler's types, so a mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                g1$c.a((com.adivery.sdk.q) target, context, (com.adivery.sdk.e1) resp);
                return;
            case 1:
                g1$d.a((com.adivery.sdk.g1) target, context, (com.adivery.sdk.e1) resp);
                return;
            default:
                g1$f.a((com.adivery.sdk.x) target, context, (com.adivery.sdk.e1) resp);
                return;
        }
    }
}
