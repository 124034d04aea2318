/*
 * Adds one int constant, DEFAULT, equal to 0, to ConstantsBase.
 */
package unnamed;

public final class Constants extends ConstantsBase {
    public static final int DEFAULT = 0;
}
