/*
 * Robolectric tests of the main screen. They cover the fade animations and the bundled font, and
 * the drawer opened by button, swipe, menu key and back. They also cover the share, rate, install
 * and mail intents, the about and other-apps dialogs, and the exit dialog whose form depends on
 * whether ads are on. Helpers build swipes, menu key presses, and clicks that return the newest
 * dialog.
 */
package com.veldeza.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.veldeza.smd.dragon___the_bruce_lee_story.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ColorPalette;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {
    /**
     * Sends a down, five evenly spaced moves and an up over 100 ms along y = 100, centred on x =
     * 300. For example, distance 600 runs from x = 0 through 120, 240 and so on to 600, and -600
     * runs from 600 to 0.
     */
    private static void swipe(MainActivity activity, float distance) {
        View content = activity.findViewById(android.R.id.content);
        long time = SystemClock.uptimeMillis();
        float x = 300 - distance / 2;
        content.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int i = 1; i <= 5; i++) {
            content.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x + distance * i / 5, 100, 0));
        }
        content.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x + distance, 100, 0));
    }

    /**
     * Sends a full press, down then up, through the decor view so the activity's key handling
     * receives it.
     */
    private static void pressMenu(MainActivity activity) {
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
    }

    /**
     * Returns the dialog shown last; it is the one this click opened only if the click opened one.
     */
    private static AlertDialog click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void mainScreenShowsTheCommandsInTheBundledFont() throws Exception {
        // The checks run right after create, before start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        assertTrue(activity.findViewById(R.id.toolbar).getAnimation() instanceof AlphaAnimation);
        assertTrue(activity.findViewById(R.id.command_exit).getAnimation() instanceof AlphaAnimation);
        // Then the activity is driven through start, resume and visible, and past the setup
        // dialog.
        finishSetup(controller.start().resume().visible().get());
        TextView play = activity.findViewById(R.id.command_play);
        assertTrue(play.isShown());
        // A plain Button's typeface stands for the default, so a different one shows the bundled
        // font was applied.
        assertNotEquals(new Button(activity).getTypeface(), play.getTypeface());
        assertNotEquals(new Button(activity).getTypeface(), ((TextView) activity.findViewById(R.id.action_exit)).getTypeface());
        assertEquals(View.GONE, activity.findViewById(R.id.drawer_view).getVisibility());
        int toolbarColor = ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor();
        // Any palette color passes, so the test holds whichever color the screen picked.
        assertTrue(ColorPalette.INSTANCE.colors.contains(toolbarColor));
    }

    @Test
    public void pressingAButtonFadesIt() throws Exception {
        Button play = start().findViewById(R.id.command_play);
        // A touch down alone is enough to start the fade.
        play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(play.getAnimation() instanceof AlphaAnimation);
    }

    @Test
    public void drawerOpensAndClosesByToggleSwipeMenuAndBack() throws Exception {
        MainActivity activity = start();
        View drawer = activity.findViewById(R.id.drawer_view);
        // The toggle shows both the drawer and the shadow behind it, and a second click hides
        // both.
        activity.findViewById(R.id.toggle_drawer).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.background_shadow).getVisibility());
        activity.findViewById(R.id.toggle_drawer).performClick();
        assertEquals(View.GONE, drawer.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.background_shadow).getVisibility());

        // A 600-pixel swipe to the right opens the drawer, and the same distance to the left
        // closes it.
        swipe(activity, 600);
        assertTrue(activity.isDrawerOpen());
        swipe(activity, -600);
        assertFalse(activity.isDrawerOpen());

        // The menu key toggles the drawer, so the third press leaves it open for back to close.
        pressMenu(activity);
        assertTrue(activity.isDrawerOpen());
        pressMenu(activity);
        assertFalse(activity.isDrawerOpen());
        pressMenu(activity);
        activity.onBackPressed();
        assertFalse(activity.isDrawerOpen());
        // Back used to close the drawer does not also finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shortSlowOrVerticalSwipesLeaveTheDrawer() throws Exception {
        MainActivity activity = start();
        View content = activity.findViewById(android.R.id.content);
        // The first gesture moves 200 px right and 100 px down over 2 seconds, which is slow. The
        // second moves 100 px right and 600 px down in 100 ms, which is mostly vertical. Neither
        // may open the drawer.
        long time = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_MOVE, 200, 150, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(time, time + 2000, MotionEvent.ACTION_UP, 300, 200, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(time, time + 3000, MotionEvent.ACTION_DOWN, 100, 100, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(time, time + 3050, MotionEvent.ACTION_MOVE, 150, 400, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(time, time + 3100, MotionEvent.ACTION_UP, 200, 700, 0));
        assertFalse(activity.isDrawerOpen());
    }

    @Test
    public void shareRateInstallAndMailStartTheirIntents() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.command_share).performClick();
        // Share goes through a chooser that wraps the real send intent, whose text ends with the
        // store download link for this package.
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("myket://download/" + activity.getPackageName()));

        activity.findViewById(R.id.action_rate).performClick();
        // Rate and install open store URIs built from the package name.
        assertEquals("myket://comment?id=" + activity.getPackageName(), nextStarted(activity).getDataString());
        activity.findViewById(R.id.action_install).performClick();
        assertEquals("myket://details?id=" + activity.getPackageName(), nextStarted(activity).getDataString());
        activity.findViewById(R.id.action_send_mail).performClick();
        Intent mail = nextStarted(activity);
        // Mail uses SENDTO with a mailto URI built from the maker_mail string.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.maker_mail), mail.getDataString());
    }

    @Test
    public void aboutOtherAppsAndExit() throws Exception {
        MainActivity activity = start();
        AlertDialog about = click(activity, R.id.command_about);
        assertEquals(activity.getString(R.string.app_name), shadowOf(about).getTitle().toString());

        AlertDialog others = click(activity, R.id.command_other);
        // The other-apps list has six items, and item 2 opens the store page of one fixed package.
        assertEquals(6, others.getListView().getCount());
        shadowOf(others).clickOnItem(2);
        assertEquals("myket://details?id=com.veldeza.smd.ninja_quest", nextStarted(activity).getDataString());

        activity.findViewById(R.id.command_exit).performClick();
        // The exit command finishes the activity directly, with no dialog.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithAdsOnAsksToExitWithFiveOtherApps() throws Exception {
        MainActivity activity = start();
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The exit dialog lists five apps, one fewer than the other-apps dialog.
        assertEquals(5, exit.getListView().getCount());
        // Neutral opens the rate page and leaves the activity running; the click takes effect once
        // the looper drains.
        exit.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("myket://comment?id=" + activity.getPackageName(), nextStarted(activity).getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Any listed app opens a details page under the same package prefix.
        assertTrue(nextStarted(activity).getDataString().startsWith("myket://details?id=com.veldeza.smd."));

        activity.onBackPressed();
        // Positive confirms the exit.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWhenAdFreeLeavesWithoutADialog() throws Exception {
        adFree();
        MainActivity activity = start();
        activity.onBackPressed();
        // When ad-free, back finishes at once with no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }
}
