package m2;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Lambda;

/**
 * Static entry points that forward every call to the single factory chosen when this class is
 * loaded.
 */
public class y_2 {
    private static final z_2 a;
    private static final t2.b_2[] b;

    static {
        // Uses the full reflection implementation when it is on the classpath, else the basic factory.
        z_2 factory = null;
        try {
            factory = (z_2) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {}
        // Falls back to the base z_2 if the class is missing, cannot be created, or is not a z_2.
        a = factory == null ? new z_2() : factory;
        // b is an empty array and is never filled here.
        b = new t2.b_2[0];
    }

    public static t2.d_2 a(k_2 reference) {
        return a.a(reference);
    }

    public static t2.b_2 b(Class jClass) {
        return a.b(jClass);
    }

    public static t2.c_2 c(Class jClass) {
        // Always passes an empty name.
        return a.c(jClass, "");
    }

    public static t2.e_2 d(q_2 reference) {
        return a.d(reference);
    }

    public static t2.f_2 e(s_2 reference) {
        return a.e(reference);
    }

    public static String f(FunctionBase lambda) {
        return a.f(lambda);
    }

    public static String g(Lambda lambda) {
        return a.g(lambda);
    }
}
