package unnamed;

/**
 * A single shared instance stands for "done, no value".
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
    public final String toString() {
        return "kotlin.Unit";
    }
}
