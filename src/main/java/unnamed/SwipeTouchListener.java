/*
 * Turns horizontal flings on a view into opening or closing the MainActivity drawer. onTouch feeds
 * every event to a GestureDetector, whose SwipeListener accepts only mostly horizontal flings that
 * are long enough or fast enough. The inner listener reaches the activity through the outer
 * instance cast to DrawerSwipeListener, so the subclass in use must be of that type.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.veldeza.games.MainActivity;

public abstract class SwipeTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;

    public SwipeTouchListener(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.detector = new GestureDetector(context, new SwipeListener());
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(event, "event");
        return this.detector.onTouchEvent(event);
    }

    public final class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
        public boolean onDown(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            return true;
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Intrinsics.checkNotNullParameter(e1, "e1");
            Intrinsics.checkNotNullParameter(e2, "e2");
            float y = e2.getY() - e1.getY();
            float x = e2.getX() - e1.getX();
            if (Math.abs(x) < Math.abs(y)) {
                return false;
            }
            // Short swipes still count if they are fast: x of 300 with velocityX 1200 passes, x of
            // 300 with 800 is rejected, and any x of 500 or more passes whatever the speed.
            if (Math.abs(x) < 500.0f) {
                float speedX = Math.abs(velocityX);
                if (speedX < 1000.0f) {
                    return false;
                }
            }
            // A swipe to the right opens the drawer, a swipe to the left closes it
            if (x > 0.0f) {
                MainActivity activity = ((DrawerSwipeListener) SwipeTouchListener.this).activity;
                if (!activity.isDrawerOpen()) {
                    Drawer.Companion.setOpen(activity, true);
                }
            } else {
                MainActivity activity2 = ((DrawerSwipeListener) SwipeTouchListener.this).activity;
                if (activity2.isDrawerOpen()) {
                    Drawer.Companion.setOpen(activity2, false);
                }
            }
            // Returns true even when the drawer was already in the requested state, so the fling
            // is still treated as handled.
            return true;
        }
    }
}
