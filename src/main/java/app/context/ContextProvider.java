package app.context;

import android.content.Context;

public final class ContextProvider implements z1.a_2 {
    /**
     * Passes a new checker from ContextFactory through u1.d_2.d on every call.
     */
    public static AppUsageChecker provideAppUsageChecker(Context context) {
        return u1.d_2.d(ContextFactory.INSTANCE.createStore(context));
    }
}
