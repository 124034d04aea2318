/*
 * Touch listener that flashes its Button on each touch event delivered to it, fading it from full
 * to half opacity over 100 ms.
 */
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
        Intrinsics.checkNotNullParameter(this.target, "$this_initClickFace");
        Animation animation = new AlphaAnimation(1.0f, 0.5f);
        animation.setDuration(100L);
        // Reverse, but with no repeat count set the fade plays only once.
        animation.setRepeatMode(Animation.REVERSE);
        this.target.startAnimation(animation);
        // Returning false leaves the event unconsumed, so the button's own press and click
        // handling still runs after the flash starts.
        return false;
    }
}
