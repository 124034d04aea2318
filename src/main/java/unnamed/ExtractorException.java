/*
 * Unchecked exception raised with or without a message, so callers need not declare it.
 */
package unnamed;

public final class ExtractorException extends RuntimeException {
    public ExtractorException() {
    }

    public ExtractorException(String message) {
        super(message);
    }
}
