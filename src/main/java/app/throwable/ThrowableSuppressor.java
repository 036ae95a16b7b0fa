package app.throwable;

import b2.h_2;

import java.lang.reflect.Method;

import reflection.n_2;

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
            n_2.e(cause, "cause");
            n_2.e(exception, "exception");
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
     * Creates a new default {@link q2.c_2} instance.
     */
    public q2.c_2 tryEnableIfAvailable() {
        return new q2.b_2();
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
            n_2.d(throwableMethods, "throwableMethods");
            Method addSuppressed = null;
            // addSuppressed taking exactly one Throwable parameter
            for (Method method : throwableMethods) {
                if (n_2.a(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    n_2.d(parameterTypes, "it.parameterTypes");
                    if (n_2.a(h_2.u(parameterTypes), Throwable.class)) {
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
                if (n_2.a(element.getName(), "getSuppressed")) {
                    getSuppressed = element;
                    break;
                }
            }
            getSuppressedMethod = getSuppressed;
        }
    }
}
