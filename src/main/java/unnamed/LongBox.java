/*
 * Mutable serializable holder for one long; toString prints it in decimal.
 */
package unnamed;

import java.io.Serializable;

public final class LongBox implements Serializable {
    public long value;

    public final String toString() {
        return String.valueOf(this.value);
    }
}
