package unnamed;

/**
 * Marks a type that behaves as a read-only collection.
 */
public interface CollectionMarker {
}
