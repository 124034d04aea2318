package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public abstract class LambdaBase<R> implements Serializable {
    private final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        // Uses the first generic interface; a class implementing none would throw
        // ArrayIndexOutOfBoundsException.
        String scope = getClass().getGenericInterfaces()[0].toString();
        // drop the Kotlin function interface package prefix
        if (scope.startsWith("kotlin.jvm.functions.")) {
            // 21 is the prefix length, so "kotlin.jvm.functions.Function2<...>" becomes
            // "Function2<...>".
            scope = scope.substring(21);
        }
        Intrinsics.checkNotNullExpressionValue(scope, "renderLambdaToString(this)");
        return scope;
    }
}
