/*
 * A single shared list of five opaque ARGB colours for the toolbar.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Toolbar colours, all dark enough for white text.
 */
public final class ColorPalette {
    public static final ColorPalette INSTANCE = new ColorPalette();

    public final List<Integer> colors = Arrays.asList(0xFF1565C0, 0xFF2E7D32, 0xFFC62828, 0xFF6A1B9A, 0xFF00695C);
}
