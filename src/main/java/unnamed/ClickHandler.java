package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Transformer action;

    public ClickHandler(Transformer transformer, int kind) {
        this.kind = kind;
        this.action = transformer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches invoke the action with the clicked view. Kind 0 also checks that the
        // action is non-null before invoking it.
        switch (this.kind) {
            case 0:
                Transformer tmp0 = this.action;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(view);
                return;
            default:
                this.action.invoke(view);
                return;
        }
    }
}
