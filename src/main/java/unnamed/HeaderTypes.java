/*
 * Finds a header code's position in a fixed order by linear search.
 */
package unnamed;

/**
 * The branch of RarArchive.readBlocks for a header code: main, mark, file, comment, AV, sub,
 * protect, sign, new sub, end; -1 for any other code.
 */
public final class HeaderTypes {
    private static final int[] BRANCH_ORDER = {2, 1, 3, 4, 5, 6, 7, 8, 9, 10};

    /**
     * For example, code 2 gives 0, code 1 gives 1, and code 0 or 11 gives -1.
     */
    public static int indexOf(int code) {
        for (int i = 0; i < BRANCH_ORDER.length; i++) {
            if (BRANCH_ORDER[i] == code) {
                return i;
            }
        }
        return -1;
    }
}
