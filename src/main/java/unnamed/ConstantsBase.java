package unnamed;

/**
 * Base of the constants holder; declares nothing.
 */
public class ConstantsBase {
}
