package unnamed;

public final class RuntimeWrapException extends WrappedException {

    /**
     * No-argument form; no cause is passed to the superclass.
     */
    public RuntimeWrapException() {
        super();
    }

    /**
     * Creates an exception wrapping an existing {@link Exception} source.
     *
     * @param e The original exception to be wrapped.
     */
    public RuntimeWrapException(Exception e) {
        super(e);
    }
}
