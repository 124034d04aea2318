/*
 * Click listener that passes owner and the clicked view to one of three static methods, chosen by
 * actionId, which is fixed at construction. The ids 0 and 1 each have their own target.
 */
package unnamed;

import android.view.View;

public final class ViewClickAction implements View.OnClickListener {
    public final int actionId;
    public final com.adivery.sdk.o1 owner;

    public ViewClickAction(com.adivery.sdk.o1 owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                com.adivery.sdk.o1.b(owner, view);
                return;
            }
            case 1: {
                com.adivery.sdk.o1.c(owner, view);
                return;
            }
            // Any other id, including a negative one, falls to this call.
            default: {
                com.adivery.sdk.o1.a(owner, view);
                return;
            }
        }
    }
}
