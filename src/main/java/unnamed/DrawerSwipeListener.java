/*
 * A swipe listener for MainActivity that keeps one MainActivity in activity and passes another as
 * owner to SwipeTouchListener.
 */
package unnamed;

import com.veldeza.games.MainActivity;

public final class DrawerSwipeListener extends SwipeTouchListener {
    public final MainActivity activity;

    /**
     * owner goes to the swipe listener, while mainActivity is kept separately in activity.
     */
    public DrawerSwipeListener(MainActivity mainActivity, MainActivity owner) {
        super(owner);
        this.activity = mainActivity;
    }
}
