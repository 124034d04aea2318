/*
 * Drives the app under Robolectric from a list of steps and reports each resulting screen as text.
 * start builds the launcher activity, then for each step calls run, settle and show in that order.
 * settle has to follow every step: it drains the main looper, records what the top screen launched
 * and pops finished activities. stack holds the live controllers with the current screen last.
 * started keeps every recorded launch, so follow can open the newest one and settle can hand
 * results back.
 */
package com.veldeza.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start command: Robolectric starts the app as Android would (the application App,
 * then the launcher MainActivity created, started and resumed), then runs the user steps given in
 * the system property "steps" and prints what the screen shows after each. Steps, separated by
 * spaces: tap:ID (click the view of that id name), button:positive|negative|neutral (a dialog's
 * button), item:N (an item of the open dialog, or else of the screen's list), back, menu, swipe:right, swipe:left, wait:N (seconds),
 * follow (start the activity the app started last). The last screen is drawn to
 * target/screen.png. Outside the default test run: mvn -q test -Dtest=StartApp -Dsteps="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Controllers of the open activities, bottom first; top() reads the last one and settle
     * removes entries as their activities finish, so an empty list means the app has closed.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * One entry per launch seen by settle: the intent, the request code (negative for a plain
     * start) and the activity that launched it, which is what a returning result is matched
     * against.
     */
    private final List<Object[]> started = new ArrayList<>();
    /**
     * Launch lines gathered by settle, printed and then emptied by the next show.
     */
    private final List<String> news = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // setup runs create, start and resume, so the first screen is live before any step.
        stack.add(Robolectric.buildActivity(MainActivity.class).setup());
        settle();
        show("start");
        // An unset or blank property splits into one empty string, which the check below skips, so
        // only the start screen is shown; once the stack empties, any remaining steps are ignored.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (!step.isEmpty() && !stack.isEmpty()) {
                run(step);
                settle();
                show(step);
            }
        }
        screenshot();
    }

    /**
     * Throws on an empty stack; run is only reached with a non-empty stack, and screenshot catches
     * the failure.
     */
    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * A dismissed dialog stays the latest one, so the isShowing check is what makes a closed
     * dialog count as none.
     */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void run(String step) {
        // The limit of 2 keeps any further colons inside the value.
        String[] parts = step.split(":", 2);
        Activity activity = top();
        Dialog dialog = dialog();
        switch (parts[0]) {
            case "tap":
                // The id is looked up by its resource name in the app's package; an open dialog is
                // searched first, so a view with the same id behind it is not clicked.
                int id = activity.getResources().getIdentifier(parts[1], "id", activity.getPackageName());
                View view = dialog != null && dialog.findViewById(id) != null ? dialog.findViewById(id) : activity.findViewById(id);
                view.performClick();
                break;
            case "button":
                // Any word but positive or negative selects the neutral button; the cast needs an
                // AlertDialog to be open.
                int which = parts[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE
                        : parts[1].equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
                ((AlertDialog) dialog).getButton(which).performClick();
                break;
            case "item":
                ListView list = dialog != null ? ((AlertDialog) dialog).getListView() : activity.findViewById(android.R.id.list);
                int position = Integer.parseInt(parts[1]);
                // The row view is made fresh from the adapter, and the position doubles as the
                // item id.
                list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                break;
            case "back":
                // An open dialog takes the back press before the activity, as on a device.
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    activity.onBackPressed();
                }
                break;
            case "menu":
                // A down and an up event make one full key press through the window's decor view.
                activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
                activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
                break;
            case "swipe":
                swipe(activity.findViewById(android.R.id.content), parts[1].equals("right") ? 600 : -600);
                break;
            case "wait":
                // idleFor advances the main looper's clock by N seconds and runs every task that
                // falls due, so delayed posts fire.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(parts[1])));
                break;
            case "follow":
                // The newest launch is used and left in the list, so repeating follow opens it
                // again.
                Object[] last = started.get(started.size() - 1);
                Intent intent = (Intent) last[0];
                try {
                    // An intent without a component makes getComponent() null; that
                    // NullPointerException is caught below, together with a class that cannot be
                    // loaded.
                    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    stack.add(Robolectric.buildActivity(type, intent).setup());
                } catch (ReflectiveOperationException | NullPointerException e) {
                    System.out.println("  (no activity of this app handles " + intent + ")");
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    /**
     * A right swipe starts at x 10, a left one at 10 minus the distance, so both stay between 10
     * and 610: right goes 10, 130, 250, 370, 490, 610 and left runs the other way. Five moves 20
     * ms apart keep y at 200, and the up event lands at 100 ms on the end point.
     */
    private static void swipe(View view, float distance) {
        long time = SystemClock.uptimeMillis();
        float x = distance > 0 ? 10 : 10 - distance;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 200, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x + distance * i / 5, 200, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x + distance, 200, 0));
    }

    /**
     * Runs the main looper until the first-run setup is done, and closes finished activities,
     * handing their results back.
     */
    private void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Activity first = stack.get(0).get();
        // The sleep gives other threads time to post back to the main looper; 600 rounds of 50 ms
        // cap the wait at 30 seconds, after which the run goes on with the dialog still up.
        for (int i = 0; i < 600 && first instanceof MainActivity && ((MainActivity) first).progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity.IntentForResult next;
        // Only the top activity's launches are read; each is stored with its launcher so a result
        // can be routed back later.
        while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            started.add(new Object[]{next.intent, next.requestCode, top()});
            // Android's plain startActivity passes request code -1, so only real result requests
            // get the "for result" note.
            news.add("  started: " + describe(next.intent) + (next.requestCode >= 0 ? " for result " + next.requestCode : ""));
        }
        // Pops finished activities one by one, so a chain in which each finish makes the one below
        // finish empties in a single settle.
        while (!stack.isEmpty() && top().isFinishing()) {
            Activity done = top();
            stack.remove(stack.size() - 1).pause().stop().destroy();
            for (Object[] launch : started) {
                // A result goes only to the new top, only for a launch with a request code, and
                // only when that launch named the finished activity's class.
                if (!stack.isEmpty() && launch[2] == top() && (int) launch[1] >= 0
                        && ((Intent) launch[0]).getComponent() != null
                        && ((Intent) launch[0]).getComponent().getClassName().equals(done.getClass().getName())) {
                    shadowOf(top()).receiveResult((Intent) launch[0], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            }
            // Idling lets work posted from onActivityResult run before the next top is checked for
            // finishing.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Starts from the component's short class name or else the action, then adds data, type and
     * extras in brackets; an extra that is itself an intent is described the same way, nested.
     */
    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction());
        if (intent.getData() != null) {
            text.append(" ").append(intent.getData());
        }
        if (intent.getType() != null) {
            text.append(" type ").append(intent.getType());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                text.append(" [").append(key).append(": ").append(value instanceof Intent ? describe((Intent) value) : value).append("]");
            }
        }
        return text.toString();
    }

    private void show(String step) {
        System.out.println("== after " + step + ":");
        news.forEach(System.out::println);
        news.clear();
        if (stack.isEmpty()) {
            System.out.println("  (the app is closed)");
            return;
        }
        System.out.println("  screen " + top().getClass().getSimpleName());
        texts(top().getWindow().getDecorView(), "  ");
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("  dialog:");
            texts(dialog.getWindow().getDecorView(), "    ");
        }
    }

    private static void texts(View view, String indent) {
        // isShown is false when the view or any ancestor is hidden, so a hidden branch is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // Only tagged views with a plain colour background are reported; the colour prints as
        // eight hex digits with alpha first, so opaque white is #ffffffff.
        if (view.getTag() != null && view.getBackground() instanceof ColorDrawable) {
            System.out.printf("%s[%s colour #%08x]%n", indent, view.getTag(), ((ColorDrawable) view.getBackground()).getColor());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            Typeface typeface = ((TextView) view).getTypeface();
            // A typeface with no system font family name counts as one the app supplied itself.
            boolean bundled = typeface != null && typeface.getSystemFontFamilyName() == null;
            System.out.println(indent + (view.isClickable() ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText())
                    + (bundled ? "  (bundled font)" : ""));
        }
        // A checkable view with text, such as a check box, prints both its text line and its state
        // line.
        if (view instanceof Checkable) {
            System.out.println(indent + (((Checkable) view).isChecked() ? "(checked)" : "(not checked)"));
        }
        if (view instanceof ViewGroup) {
            // Children keep the parent's indent, so the output is a flat list in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private void screenshot() {
        try {
            View root = (dialog() != null ? dialog().getWindow() : top().getWindow()).getDecorView();
            // createBitmap rejects a zero size, so an unmeasured view still gets a 1 by 1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory; a missing target folder fails the
            // write, and the catch below reports it.
            try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen drawn to target/screen.png");
        } catch (Throwable e) {
            System.out.println("== no screenshot: " + e);
        }
    }
}
