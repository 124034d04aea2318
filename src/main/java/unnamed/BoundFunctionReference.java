/*
 * Adds nothing of its own; the receiver goes straight to FunctionReference.
 */
package unnamed;

public class BoundFunctionReference extends FunctionReference {

    public BoundFunctionReference(Object receiver) {
        super(receiver);
    }
}
