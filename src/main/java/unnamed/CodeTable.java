/*
 * Plain holder of four mutable int fields, with no behavior.
 */
package unnamed;

public final class CodeTable {

    public int lengthBits;
    public int offsetBits;
    public int repeatCount;
    public int symbolCount;
}
