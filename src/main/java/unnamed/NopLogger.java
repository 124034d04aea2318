/*
 * A logger that discards every message and error and reports its name as NOP. The shared INSTANCE
 * can stand in wherever no output is wanted.
 */
package unnamed;

public final class NopLogger extends BaseLogger {
    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public final String getName() {
        return "NOP";
    }

    @Override
    public final void debug(String str) {
    }

    @Override
    public final void info(String str) {
    }

    @Override
    public final void warn(String str, Exception exc) {
    }

    @Override
    public final void error(Exception exc) {
    }

    @Override
    public final void flush() {
    }
}
