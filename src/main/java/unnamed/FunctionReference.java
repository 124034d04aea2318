/*
 * Function reference bound to a receiver, with arity 1 and flags 0; equality compares name,
 * signature, flags, arity, receiver and owner, while the hash uses only owner, name and signature.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class FunctionReference extends CallableReferenceBase implements CallableFunction {
    public final int arity;
    public final int flags;

    public FunctionReference(Object receiver) {
        super(receiver, false);
        this.arity = 1;
        this.flags = 0;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FunctionReference)) {
            // Any other callable decides equality itself, given this reference's reflected form.
            if (other instanceof CallableFunction) {
                // the reflected callable is resolved lazily and cached
                FunctionReference reflected = this.reflected;
                // getClass() on the factory throws if the factory is null; otherwise reflected is
                // set to this and reused on later calls.
                if (reflected == null) {
                    ReflectionSupport.factory.getClass();
                    this.reflected = this;
                    reflected = this;
                }
                return other.equals(reflected);
            }
            return false;
        }
        FunctionReference functionReference = (FunctionReference) other;
        return name.equals(functionReference.name) && signature.equals(functionReference.signature) && this.flags == functionReference.flags && this.arity == functionReference.arity && Intrinsics.areEqual(receiver, functionReference.receiver) && Intrinsics.areEqual(getOwner(), functionReference.getOwner());
    }

    public final int hashCode() {
        // E.g. with a null owner the hash is signature.hashCode() + name.hashCode() * 31.
        return signature.hashCode() + ((name.hashCode() + (getOwner() == null ? 0 : getOwner().hashCode() * 31)) * 31);
    }

    public final String toString() {
        FunctionReference reflected = this.reflected;
        if (reflected == null) {
            ReflectionSupport.factory.getClass();
            this.reflected = this;
            reflected = this;
        }
        // A reflected object other than this supplies the text; otherwise a fixed message names
        // the function, or says constructor when the name is "<init>".
        if (reflected != this) {
            return reflected.toString();
        }
        return "<init>".equals(name) ? "constructor (Kotlin reflection is not available)" : "function " + name + " (Kotlin reflection is not available)";
    }
}
