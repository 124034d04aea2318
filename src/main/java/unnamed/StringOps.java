package unnamed;

/**
 * String comparisons with an ignore-case switch.
 */
public final class StringOps {
    public static boolean endsWith(String text, String suffix) {
        return text.endsWith(suffix);
    }

    public static boolean regionMatches(String text, int offset, String other, int otherOffset, int length, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, offset, other, otherOffset, length);
    }
}
