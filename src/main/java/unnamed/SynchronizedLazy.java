/*
 * Computes a value at most once, on the first getValue: a volatile read returns a set value
 * without locking, and only while it still holds the UNSET sentinel does a thread lock and run the
 * initializer.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy<T> implements ValueHolder<T>, Serializable {
    public volatile Object _value;
    public final Object lock;
    public Function0<? extends T> initializer;

    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
        this._value = ByteUtils.UNSET;
        // Locks on the instance itself, so outside code synchronizing on this object also blocks
        // initialization.
        this.lock = this;
    }

    @Override
    public final T getValue() {
        Object value = this._value;
        ByteUtils unset = ByteUtils.UNSET;
        if (value != unset) {
            return (T) value;
        }
        Object result;
        synchronized (this.lock) {
            result = this._value;
            // initialize only once, even when called from several threads
            if (result == unset) {
                Function0<? extends T> init = this.initializer;
                Intrinsics.checkNotNull(init);
                result = init.invoke();
                this._value = result;
                // Cleared only after success, so a throwing initializer leaves _value UNSET and
                // the next call retries it.
                this.initializer = null;
            }
        }
        return (T) result;
    }

    @Override
    public final String toString() {
        boolean z = false;
        if (this._value != ByteUtils.UNSET) {
            z = true;
        }
        return z ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
