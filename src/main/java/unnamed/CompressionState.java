/*
 * Mutable holder of working state: a symbol list, literal and distance byte buffers, a count per
 * type and three int counters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class CompressionState {
    public List<DecoderTables> pendingBlocks;
    public ArrayList symbols;
    public Vector<Byte> literalBuffer;
    public Vector<Byte> distanceBuffer;
    public int[] typeCount;
    public int totalSymbols;
    public int literalPos;
    public int distancePos;

    public CompressionState() {
        this.symbols = new ArrayList();
        this.literalBuffer = new Vector();
        this.distanceBuffer = new Vector();
        // Seven counters, indexed by type; all start at 0, as do the int fields.
        this.typeCount = new int[7];
        this.pendingBlocks = null;
    }
}
