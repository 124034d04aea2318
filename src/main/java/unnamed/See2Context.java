/*
 * Mutable count, summ and shift fields with a multi-line debug string. toString reports size as 4
 * every time.
 */
package unnamed;

public final class See2Context {

    @Override
    public final String toString() {
        return "SEE2Context[\n" + "  size=" + 4 + "\n  summ=" + summ + "\n  shift=" + shift + "\n  count=" + count + "\n]";
    }

    public int count;
    public int summ;
    public int shift;
}
