/*
 * Runs MainActivity's toolbar animation on each direct child of the commands view; the host must
 * be a MainActivity or the cast fails.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.veldeza.games.MainActivity;

import kotlin.Unit;

public interface CommandsBinder {
    /**
     * Each command of the commands view fades in as the toolbar does. Returns null when view is
     * not a ViewGroup.
     */
    static Unit bind(CommandsBinder host, View view) {
        ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (group == null) {
            return null;
        }
        // Only direct children are animated, not deeper descendants.
        for (int i = 0; i < group.getChildCount(); i++) {
            ((MainActivity) host).animateToolbar(group.getChildAt(i));
        }
        return Unit.INSTANCE;
    }
}
