package app.context;

import android.content.Context;

public final class ContextProvider {
    /**
     * Passes a new checker from ContextFactory through dagger.internal.Preconditions.checkNotNullFromProvides on every call.
     */
    public static AppUsageChecker provideAppUsageChecker(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ContextFactory.INSTANCE.createAppUsageChecker(context));
    }
}
