/*
 * Checked exception that can carry another Exception as its cause.
 */
package unnamed;

public class WrappedException extends Exception {
    public WrappedException() {
    }

    public WrappedException(Exception e) {
        super(e);
    }
}
