package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.Unit;

public interface TypefaceApplier {
    void applyTypeface(TextView textView);

    Unit applyToTree(View view);

    public final class TypefaceHelper {
        /**
         * Every call loads the asset again and creates a new Typeface.
         */
        public static void applyDanaTypeface(TextView textView) {
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), "adivery_dana_normal.ttf"));
        }

        /**
         * Sets the font on direct TextView children and recurses into other children through
         * applyToTree. Returns null when v is not a ViewGroup, so a lone TextView passed here is
         * not changed. Otherwise returns Unit, even with no children.
         */
        public static Unit applyToViewTree(TypefaceApplier typefaceApplier, View v) {
            Unit unitApplyToTree;
            ViewGroup viewGroup = (ViewGroup) (v instanceof ViewGroup ? v : null);
            if (viewGroup == null) {
                unitApplyToTree = null;
            } else {
                int childCount = viewGroup.getChildCount();
                // This guard keeps getChildAt(0) from running on an empty group.
                if (childCount > 0) {
                    int i = 0;
                    while (true) {
                        View child = viewGroup.getChildAt(i);
                        TextView textView = (TextView) (child instanceof TextView ? child : null);
                        if (textView != null) {
                            typefaceApplier.applyTypeface(textView);
                        } else {
                            typefaceApplier.applyToTree(child);
                        }
                        if (i == childCount - 1) {
                            break;
                        }
                        i++;
                    }
                }
                unitApplyToTree = Unit.INSTANCE;
            }
            return unitApplyToTree;
        }
    }
}
