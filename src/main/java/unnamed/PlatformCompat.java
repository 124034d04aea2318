/*
 * Base platform helper. It forwards addSuppressed to Throwable.addSuppressed, which it finds by
 * reflection on the first use of SuppressedMethods. When the method is absent, the call does
 * nothing. createFeature returns FallbackPlatformFeature and is not final, so a subclass can
 * replace it.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public class PlatformCompat {

    // Looks up Throwable.addSuppressed reflectively so it is only used where it exists.
    public static final class SuppressedMethods {
        public static final Method ADD_SUPPRESSED;

        static {
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
            int length = methods.length;
            int i = 0;
            Method method;
            // Linear scan over the public methods. It ends with method set to the first one named
            // addSuppressed that takes exactly one Throwable, or null once the array runs out.
            while (true) {
                if (i >= length) {
                    method = null;
                    break;
                }
                method = methods[i];
                boolean matches;
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    Object parameterType = null;
                    // Any other parameter count leaves parameterType null, which never equals
                    // Throwable.class, so the overload is rejected.
                    if (parameterTypes.length == 1) {
                        parameterType = parameterTypes[0];
                    }
                    matches = Intrinsics.areEqual(parameterType, Throwable.class);
                } else {
                    matches = false;
                }
                if (matches) {
                    break;
                }
                i++;
            }
            ADD_SUPPRESSED = method;
            int methodCount = methods.length;
            int index = 0;
            while (true) {
                if (index >= methodCount) {
                    break;
                } else if (Intrinsics.areEqual(methods[index].getName(), "getSuppressed")) {
                    break;
                } else {
                    index++;
                }
            }
        }
    }

    /**
     * cause must be non-null, or checkNotNullParameter throws before any lookup. Failures inside
     * the reflective call surface as IllegalAccessException or InvocationTargetException.
     */
    public void addSuppressed(Throwable cause, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Method method = SuppressedMethods.ADD_SUPPRESSED;
        // Without a resolved method the exception is dropped silently rather than attached.
        if (method != null) {
            method.invoke(cause, exception);
        }
    }

    public PlatformFeature createFeature() {
        return new FallbackPlatformFeature();
    }
}
