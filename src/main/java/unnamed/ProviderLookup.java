package unnamed;

/**
 * Returns the Logger registered for the given string.
 */
public interface ProviderLookup {
    Logger getLogger(String str);
}
