/*
 * Tinting helpers for view trees. colorChildren calls initColor and then visitChild on each direct
 * child of a ViewGroup, leaving deeper levels to visitChild. applyToolbarTint colors views tagged
 * "toolbar" or "toolbar_tint" with one palette color chosen from a fixed string's hash.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public interface ViewColorizer {
    void initColor(View view);

    Unit visitChild(View view);

    final class ViewColorizerUtils {
        public static Unit colorChildren(ViewColorizer colorizer, View receiver) {
            ViewGroup group = receiver instanceof ViewGroup ? (ViewGroup) receiver : null;
            if (group == null) {
                // Not a ViewGroup: returns null rather than Unit.INSTANCE and colors nothing.
                return null;
            }
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = group.getChildAt(i);
                Intrinsics.checkNotNullExpressionValue(v, "v");
                colorizer.initColor(v);
                colorizer.visitChild(v);
            }
            return Unit.INSTANCE;
        }

        public static void applyToolbarTint(View receiver) {
            Intrinsics.checkNotNullParameter(receiver, "receiver");
            ColorPalette palette = ColorPalette.INSTANCE;
            int hashCode = "Dragon - The Bruce Lee Story".hashCode();
            // pick a palette color from the fixed string's hash
            int color = palette.colors.get(Math.abs(hashCode) % palette.colors.size()).intValue();

            if (Intrinsics.areEqual(receiver.getTag(), "toolbar")) {
                receiver.setBackgroundColor(color);
                // Returns early, so a "toolbar" view only gets its background and never the
                // drawable tint.
                return;
            }
            TextView tv;
            if (Intrinsics.areEqual(receiver.getTag(), "toolbar_tint")) {
                // Drawable tinting needs API 21, since getCompoundDrawablesRelative is called
                // below; on older devices "toolbar_tint" views stay unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (receiver instanceof TextView) {
                        tv = (TextView) receiver;
                    } else {
                        tv = null;
                    }
                    if (tv != null) {
                        Drawable[] compoundDrawablesRelative = tv.getCompoundDrawablesRelative();
                        if (compoundDrawablesRelative != null) {
                            for (Drawable drawable : compoundDrawablesRelative) {
                                if (drawable != null) {
                                    // SRC_IN keeps each drawable's shape from its alpha and paints
                                    // it in the palette color; empty slots among the four relative
                                    // drawables are skipped.
                                    drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
