package m2;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Lambda;

/**
 * Static entry points that forward every call to the single factory chosen when this class is
 * loaded.
 */
public class y_2 {
    private static final z_2 a;
    private static final kotlin.reflect.KClass[] b;

    static {
        // Uses the full reflection implementation when it is on the classpath, else the basic factory.
        z_2 factory = null;
        try {
            factory = (z_2) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {}
        // Falls back to the base z_2 if the class is missing, cannot be created, or is not a z_2.
        a = factory == null ? new z_2() : factory;
        // b is an empty array and is never filled here.
        b = new kotlin.reflect.KClass[0];
    }

    public static kotlin.reflect.KFunction a(kotlin.jvm.internal.FunctionReference reference) {
        return a.a(reference);
    }

    public static kotlin.reflect.KClass b(Class jClass) {
        return a.b(jClass);
    }

    public static kotlin.reflect.KDeclarationContainer c(Class jClass) {
        // Always passes an empty name.
        return a.c(jClass, "");
    }

    public static kotlin.reflect.KProperty0 d(kotlin.jvm.internal.PropertyReference0 reference) {
        return a.d(reference);
    }

    public static kotlin.reflect.KProperty1 e(kotlin.jvm.internal.PropertyReference1 reference) {
        return a.e(reference);
    }

    public static String f(FunctionBase lambda) {
        return a.f(lambda);
    }

    public static String g(Lambda lambda) {
        return a.g(lambda);
    }
}
