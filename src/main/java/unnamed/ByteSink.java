package unnamed;

/**
 * Subclass of FileUtilsKt that adds no members of its own.
 */
public class ByteSink extends FileUtilsKt {
}
