package unnamed;

/**
 * Returns the Logger registered for the given string, creating it on first use.
 */
public interface ProviderLookup {
    Logger getLogger(String str);
}
