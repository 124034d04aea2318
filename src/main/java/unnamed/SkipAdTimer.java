/*
 * Counts down five seconds in one-second ticks, showing the remaining seconds on a button; when
 * time runs out it relabels the button and attaches the skip action as its click listener.
 */
package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldeza.smd.dragon___the_bruce_lee_story.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SkipAdTimer extends CountDownTimer {
    public final Activity activity;
    public final TextView label;
    public final Function1<View, Unit> onSkip;

    public SkipAdTimer(Activity activity, Button button, OpenGameAction onSkip) {
        super(5000L, 1000L);
        this.label = button;
        this.activity = activity;
        this.onSkip = onSkip;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.label.setText(R.string.skip_ad);
        // The listener is attached only here, so this timer gives the button no click action
        // before the countdown ends.
        this.label.setOnClickListener(new ClickHandler(this.onSkip, 0));
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        String string = this.activity.getString(R.string.skip_ad_digit);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.skip_ad_digit)");
        // Adds one so the shown number rounds up: 4200 ms left shows 5, and 200 ms shows 1, never
        // 0.
        String format = String.format(Locale.getDefault(), string, (millisUntilFinished / 1000) + 1);
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        this.label.setText(format);
    }
}
