/*
 * Holds one shared instance in factory; the class has no other members.
 */
package unnamed;

/**
 * Stands where a reflection factory would be; no reflection library is present.
 */
public final class ReflectionSupport {
    public static final ReflectionSupport factory = new ReflectionSupport();
}
