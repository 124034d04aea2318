/*
 * Mutable holder of a level, a finished flag and two CodeTable instances.
 */
package unnamed;

public final class DecoderTables {

    public int level;
    public boolean finished;
    public CodeTable literalTable = new CodeTable();
    public CodeTable distanceTable = new CodeTable();
}
