package m2;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Lambda;

public class z_2 {
    /**
     * Returns the reference itself. No wrapper is created, and d and e do the same.
     */
    public t2.d_2 a(k_2 reference) {
        return reference;
    }

    public t2.b_2 b(Class jClass) {
        return new f_2(jClass);
    }

    public t2.c_2 c(Class jClass, String name) {
        return new p_2(jClass, name);
    }

    public t2.e_2 d(q_2 reference) {
        return reference;
    }

    public t2.f_2 e(s_2 reference) {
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
