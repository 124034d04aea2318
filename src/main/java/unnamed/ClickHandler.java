/*
 * Click listener that passes the clicked view to a stored function; kind 0 first checks that the
 * function is not null and throws if it is, while any other kind calls it directly.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Function1 action;

    public ClickHandler(Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.action, "$tmp0");
                this.action.invoke(view);
                return;
            default:
                this.action.invoke(view);
                return;
        }
    }
}
