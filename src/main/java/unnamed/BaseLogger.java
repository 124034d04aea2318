/*
 * Leaves subclasses four calls to implement and routes the remaining Logger calls onto them.
 */
package unnamed;

/**
 * A logger whose message forms hand on to info, warn(message, e) and error(e).
 */
public abstract class BaseLogger implements Logger {
    public abstract void info(String message);

    public abstract void warn(String message, Exception e);

    public abstract void error(Exception e);

    @Override
    public void exception(Exception e) {
        error(e);
    }

    @Override
    public void error(String message, Exception e) {
        // The message is dropped; only the exception reaches error(e).
        error(e);
    }

    @Override
    public void warn(String message) {
        // The exception passed on is null.
        warn(message, null);
    }
}
