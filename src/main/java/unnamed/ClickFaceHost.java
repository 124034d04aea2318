/*
 * Gives every Button below a view a PressFeedbackListener by walking the view tree recursively,
 * recursing into each child that is not a Button; Buttons themselves are not searched further.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kotlin.Unit;

public interface ClickFaceHost {
    final class ClickFaceHelpers {
        public static Unit attachClickFaces(ClickFaceHost host, View receiver) {
            ViewGroup group = receiver instanceof ViewGroup ? (ViewGroup) receiver : null;
            if (group == null) {
                // Returns null rather than Unit.INSTANCE when the receiver is not a ViewGroup,
                // which is where each recursion on a leaf child ends.
                return null;
            }
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                Button button = child instanceof Button ? (Button) child : null;
                if (button != null) {
                    button.setOnTouchListener(new PressFeedbackListener(button));
                } else {
                    // descend into nested views
                    attachClickFaces(host, child);
                }
            }
            return Unit.INSTANCE;
        }
    }
}
