package unnamed;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldeza.smd.dragon___the_bruce_lee_story.R;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Counts down 5 seconds in 1-second ticks on the button, then turns it into a skip button wired to
 * onSkip.
 */
public final class SkipAdTimer extends CountDownTimer {
    public final Activity activity;
    public final TextView label;
    public final Transformer<View, UnitValue> onSkip;

    public SkipAdTimer(Activity activity, Button button, OpenGameAction onSkip) {
        super(5000L, 1000L);
        this.label = button;
        this.activity = activity;
        this.onSkip = onSkip;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.label.setText(R.string.skip_ad);
        View view = this.label;
        Transformer<View, UnitValue> transformer = this.onSkip;
        // This class attaches the click listener only here, after the countdown ends.
        view.setOnClickListener(new ClickHandler(transformer, 0));
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        TextView textView = this.label;
        Locale locale = Locale.getDefault();
        String string = this.activity.getString(R.string.skip_ad_digit);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.skip_ad_digit)");
        // Adds 1 to the whole seconds left. For example, 4300 ms shows 5 and 800 ms shows 1.
        String format = String.format(locale, string, Arrays.copyOf(new Object[]{Long.valueOf((millisUntilFinished / 1000) + 1)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        textView.setText(format);
    }
}
