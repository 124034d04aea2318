/*
 * Looks up loggers from one shared ProviderLookup, keyed by the class's fully qualified name.
 */
package unnamed;

/**
 * Gives each class its named logger; loggers of one name are shared.
 */
public final class LoggerFactory {
    public static final ProviderLookup LOGGERS = new ChunkSource();

    public static Logger getLogger(Class<?> type) {
        return LOGGERS.getLogger(type.getName());
    }
}
