/*
 * Static facade over a ReflectionFactory. The static initializer picks the factory once, and every
 * method forwards its arguments to it unchanged. The choice is fixed for the life of the class, so
 * all callers get the same implementation.
 */
package reflection;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Lambda;

/**
 * Static entry points that forward every call to the single factory chosen when this class is
 * loaded.
 */
public class Reflection {
    /**
     * Assigned once in the static block and read by every method.
     */
    private static final ReflectionFactory factory;
    private static final kotlin.reflect.KClass[] EMPTY_K_CLASS_ARRAY;

    static {
        // Uses the full reflection implementation when it is on the classpath, else the basic factory.
        ReflectionFactory implementation = null;
        try {
            // Loading by name avoids any compile-time reference to the full implementation, and
            // newInstance needs a public no-argument constructor. Throwables outside the four
            // caught types, such as errors raised while the class initializes, are not caught here
            // and fail this class's own initialization.
            implementation = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {}
        // Falls back to the base ReflectionFactory if the class is missing, cannot be created, or
        // is not a ReflectionFactory.
        factory = implementation == null ? new ReflectionFactory() : implementation;
        // EMPTY_K_CLASS_ARRAY is an empty array and is never filled here.
        EMPTY_K_CLASS_ARRAY = new kotlin.reflect.KClass[0];
    }

    public static kotlin.reflect.KFunction function(kotlin.jvm.internal.FunctionReference reference) {
        return factory.function(reference);
    }

    public static kotlin.reflect.KClass getOrCreateKotlinClass(Class jClass) {
        return factory.getOrCreateKotlinClass(jClass);
    }

    public static kotlin.reflect.KDeclarationContainer getOrCreateKotlinPackage(Class jClass) {
        // Always passes an empty name.
        return factory.getOrCreateKotlinPackage(jClass, "");
    }

    public static kotlin.reflect.KProperty0 property0(kotlin.jvm.internal.PropertyReference0 reference) {
        return factory.property0(reference);
    }

    public static kotlin.reflect.KProperty1 property1(kotlin.jvm.internal.PropertyReference1 reference) {
        return factory.property1(reference);
    }

    public static String renderLambdaToString(FunctionBase lambda) {
        return factory.renderLambdaToString(lambda);
    }

    /**
     * This overload resolves through the factory to the same rendering as the FunctionBase form.
     */
    public static String renderLambdaToString(Lambda lambda) {
        return factory.renderLambdaToString(lambda);
    }
}
