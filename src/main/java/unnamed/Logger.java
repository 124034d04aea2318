/*
 * The logging calls the archive classes use, each logger carrying a name.
 */
package unnamed;

/**
 * A named logger.
 */
public interface Logger {
    String getName();

    void exception(Exception e);

    void error(String message, Exception e);

    void debug(String message);

    void warn(String message);

    void flush();
}
