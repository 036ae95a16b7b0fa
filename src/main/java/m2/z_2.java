package m2;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Lambda;

public class z_2 {
    /**
     * Returns the reference itself. No wrapper is created, and d and e do the same.
     */
    public kotlin.reflect.KFunction a(kotlin.jvm.internal.FunctionReference reference) {
        return reference;
    }

    public kotlin.reflect.KClass b(Class jClass) {
        return new kotlin.jvm.internal.ClassReference(jClass);
    }

    public kotlin.reflect.KDeclarationContainer c(Class jClass, String name) {
        return new kotlin.jvm.internal.PackageReference(jClass, name);
    }

    public kotlin.reflect.KProperty0 d(kotlin.jvm.internal.PropertyReference0 reference) {
        return reference;
    }

    public kotlin.reflect.KProperty1 e(kotlin.jvm.internal.PropertyReference1 reference) {
        return reference;
    }

    public String f(FunctionBase lambda) {
        // Throws if the lambda class implements no interface.
        String s = lambda.getClass().getGenericInterfaces()[0].toString();
        // 21 is the length of "kotlin.jvm.functions.", so "kotlin.jvm.functions.Function1<...>"
        // becomes "Function1<...>".
        return s.startsWith("kotlin.jvm.functions.") ? s.substring(21) : s;
    }

    public String g(Lambda lambda) {
        return f(lambda);
    }
}
