/*
 * Wraps a Boolean-returning Kotlin function as a splash-screen keep-on-screen condition. It
 * exposes that function as its delegate, so equality and hashing follow the function.
 */
package me.pelvato.custom.aim.crosshair.ui.activity;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin function to androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition. shouldKeepOnScreen() invokes the function on every call with no caching.
 */
public final class LazyBooleanKey implements androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition, FunctionAdapter {
    private final Function0<Boolean> function;

    public LazyBooleanKey(Function0<Boolean> value) {
        this.function = value;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        return this.function.invoke();
    }

    /**
     * This is equal to any adapter of the same interface whose delegate function is equal, not
     * only to other LazyBooleanKey instances.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition && other instanceof FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate, so adapters that are equal also hash alike.
        return getFunctionDelegate().hashCode();
    }
}
