package app.throwable;

import kotlin.collections.ArraysKt;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

/**
 * Calls {@code Throwable#addSuppressed} through reflection, only when the runtime provides it.
 */
public class ThrowableSuppressor {
    /**
     * Attaches {@code exception} to {@code cause} as a suppressed exception. Does nothing when
     * the runtime has no {@code addSuppressed} method.
     *
     * @param cause     The exception that receives the suppressed one
     * @param exception The exception to attach
     */
    public void addSuppressed(Throwable cause, Throwable exception) {
        // Whatever is thrown below, checked reflection exceptions included, leaves through rethrow
        // unchanged. An exception raised by addSuppressed itself arrives wrapped in
        // InvocationTargetException.
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // The first access triggers the one-time lookup in SuppressionMethods. Later calls
            // reuse the cached Method.
            Method addSuppressedMethod = SuppressionMethods.addSuppressedMethod;
            // This is null when the lookup found no match, and the call is then skipped.
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Creates a new default {@link kotlin.random.Random} instance.
     */
    public kotlin.random.Random defaultPlatformRandom() {
        return new kotlin.random.FallbackThreadLocalRandom();
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // It is declared to return RuntimeException so callers can write throw rethrow(...), but
        // it never returns. The unchecked cast lets checked exceptions escape without a throws
        // clause.
        throw (T) thrown;
    }

    /**
     * Throwable methods looked up once through reflection; null where the runtime lacks them.
     */
    private static final class SuppressionMethods {
        public static final SuppressionMethods INSTANCE = new SuppressionMethods();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            // getMethods lists public methods, inherited ones included.
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            Method addSuppressed = null;
            // addSuppressed taking exactly one Throwable parameter
            for (Method method : throwableMethods) {
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        // The first match wins, and later overloads are ignored.
                        addSuppressed = method;
                        break;
                    }
                }
            }
            addSuppressedMethod = addSuppressed;
            Method getSuppressed = null;

            // This one is matched by name alone, taking the first method with that name.
            for (int i = 0; i < throwableMethods.length; i++) {
                final Method element = throwableMethods[i];
                if (Intrinsics.areEqual(element.getName(), "getSuppressed")) {
                    getSuppressed = element;
                    break;
                }
            }
            getSuppressedMethod = getSuppressed;
        }
    }
}
