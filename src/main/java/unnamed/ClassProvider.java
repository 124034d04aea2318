/*
 * Declares one method through which an implementation supplies a Class object.
 */
package unnamed;

public interface ClassProvider {
    Class<?> getClassType();
}
