/*
 * Lets the preference screen reach its activity, whose ClickAction answer decides who handles a
 * preference click.
 */
package unnamed;

import android.app.Activity;

/**
 * Implemented by the settings fragment, whose activity handles preference clicks.
 */
public interface ClickHost {
    Activity getActivity();

    interface ClickAction {
        /**
         * True when the click was handled here; false leaves it to the preference.
         */
        boolean handleClick();
    }
}
