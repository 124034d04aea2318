package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class PressFeedbackListener implements View.OnTouchListener {
    public final TextView target;

    public PressFeedbackListener(Button button) {
        this.target = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View view = this.target;
        Intrinsics.checkNotNullParameter(view, "$this_initClickFace");
        Animation animation = new AlphaAnimation(1.0f, 0.5f);
        animation.setDuration(100L);
        // Mode 2 is reverse, but with no repeat count set the fade plays only once.
        animation.setRepeatMode(2);
        view.startAnimation(animation);
        // Returning false lets the button still receive the event and handle clicks.
        return false;
    }
}
