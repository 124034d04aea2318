/*
 * Lets MainActivity toggle its drawer through a default method; only a MainActivity may implement
 * it, or the cast fails.
 */
package unnamed;

import com.veldeza.games.MainActivity;

/**
 * The holder of the drawer: MainActivity.
 */
public interface DrawerController {
    default void setDrawerVisible(boolean visible) {
        Drawer.Companion.setOpen((MainActivity) this, visible);
    }
}
