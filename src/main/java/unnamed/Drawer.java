/*
 * A static helper that shows or hides MainActivity's drawer view and its background shadow
 * together.
 */
package unnamed;

import android.view.View;

import com.veldeza.games.MainActivity;
import com.veldeza.smd.dragon___the_bruce_lee_story.R;

/**
 * Opens and closes the drawer of MainActivity together with the shadow behind it.
 */
public final class Drawer {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void setOpen(MainActivity activity, boolean open) {
            // GONE rather than INVISIBLE, so a hidden drawer also takes no layout space.
            int visibility = open ? View.VISIBLE : View.GONE;
            activity.findViewById(R.id.drawer_view).setVisibility(visibility);
            activity.getBackgroundShadow().setVisibility(visibility);
        }
    }
}
