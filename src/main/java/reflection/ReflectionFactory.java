/*
 * Basic reflection factory. Function and property lookups return the reference object they are
 * given. Class and package lookups wrap the Java class in a new reference object. Lambdas are
 * rendered from the text of their first generic interface.
 */
package reflection;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Lambda;

public class ReflectionFactory {
    /**
     * Returns the reference itself. No wrapper is created, and property0 and property1 do the
     * same.
     */
    public kotlin.reflect.KFunction function(kotlin.jvm.internal.FunctionReference reference) {
        return reference;
    }

    public kotlin.reflect.KClass getOrCreateKotlinClass(Class jClass) {
        // A new ClassReference is created on every call, and nothing is cached.
        return new kotlin.jvm.internal.ClassReference(jClass);
    }

    public kotlin.reflect.KDeclarationContainer getOrCreateKotlinPackage(Class jClass, String name) {
        return new kotlin.jvm.internal.PackageReference(jClass, name);
    }

    public kotlin.reflect.KProperty0 property0(kotlin.jvm.internal.PropertyReference0 reference) {
        return reference;
    }

    public kotlin.reflect.KProperty1 property1(kotlin.jvm.internal.PropertyReference1 reference) {
        return reference;
    }

    public String renderLambdaToString(FunctionBase lambda) {
        // Throws if the lambda class implements no interface.
        String s = lambda.getClass().getGenericInterfaces()[0].toString();
        // 21 is the length of "kotlin.jvm.functions.", so "kotlin.jvm.functions.Function1<...>"
        // becomes "Function1<...>".
        return s.startsWith("kotlin.jvm.functions.") ? s.substring(21) : s;
    }

    /**
     * Casts to FunctionBase and delegates, so both lambda types share one rendering path.
     */
    public String renderLambdaToString(Lambda lambda) {
        return renderLambdaToString((FunctionBase) lambda);
    }
}
