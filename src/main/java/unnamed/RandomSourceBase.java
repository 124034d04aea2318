/*
 * Supplies nextDouble from whichever Random a subclass returns from getRandom.
 */
package unnamed;

import java.util.Random;

public abstract class RandomSourceBase extends NumberSource {
    public abstract Random getRandom();

    @Override
    public final double nextDouble() {
        return getRandom().nextDouble();
    }
}
