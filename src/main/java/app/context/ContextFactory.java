/*
 * Singleton factory that builds a new AppUsageChecker around the given Context on each call, after
 * rejecting a null context.
 */
package app.context;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextFactory {
    public static final ContextFactory INSTANCE = new ContextFactory();

    private ContextFactory() {
    }

    public final AppUsageChecker createAppUsageChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppUsageChecker(context);
    }
}
