package unnamed;

/**
 * Character and substring searches over CharSequences.
 */
public final class StringUtils {
    /**
     * Index of c at or after start, or -1; flags is the unused defaults mask of the caller.
     */
    public static int indexOf(CharSequence text, char c, int start, int flags) {
        for (int i = Math.max(start, 0); i < text.length(); i++) {
            if (text.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    public static boolean endsWith(CharSequence text, char c) {
        return text.length() > 0 && text.charAt(text.length() - 1) == c;
    }

    public static int indexOfString(int start, CharSequence text, String other, boolean ignoreCase) {
        for (int i = Math.max(start, 0); i <= text.length() - other.length(); i++) {
            if (regionMatchesAt(other, text, i, other.length(), ignoreCase)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Whether the first length characters of prefix stand in text at offset.
     */
    public static boolean regionMatchesAt(String prefix, CharSequence text, int offset, int length, boolean ignoreCase) {
        if (offset < 0 || length > prefix.length() || offset + length > text.length()) {
            return false;
        }
        return prefix.regionMatches(ignoreCase, 0, text.subSequence(offset, offset + length).toString(), 0, length);
    }
}
