package me.pelvato.custom.aim.crosshair.ui.activity;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to o0.d_2.b_2. b() invokes the function on every call with no caching.
 */
public final class LazyBooleanKey implements o0.d_2.b_2, FunctionAdapter {
    private final Function0<Boolean> initializer;

    public LazyBooleanKey(Function0<Boolean> value) {
        this.initializer = value;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.initializer;
    }

    @Override
    public final boolean b() {
        return ((Boolean) this.initializer.invoke()).booleanValue();
    }

    @Override
    public final boolean equals(Object other) {
        // Two adapters are equal when they wrap equal functions, which matches hashCode.
        return other instanceof o0.d_2.b_2 && other instanceof FunctionAdapter ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
