/*
 * Holds the receiver of a callable reference together with an optional name, signature and
 * reflected form.
 */
package unnamed;

/**
 * A reference to a callable, bound to its receiver.
 */
public abstract class CallableReferenceBase {
    public final Object receiver;
    public String name;
    public String signature;
    public FunctionReference reflected;

    public CallableReferenceBase(Object receiver, boolean isTopLevel) {
        this.receiver = receiver;
    }

    public Class<?> getOwner() {
        // With no receiver there is no owner class, so the result is null.
        return receiver == null ? null : receiver.getClass();
    }
}
