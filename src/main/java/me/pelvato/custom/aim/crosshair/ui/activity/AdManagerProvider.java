package me.pelvato.custom.aim.crosshair.ui.activity;

import android.app.Activity;

public final class AdManagerProvider {
    /**
     * Passes a new AdManager through dagger.internal.Preconditions.checkNotNullFromProvides on every call.
     */
    public static AdManager provideAdManager(Activity activity) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AdManagerFactory.INSTANCE.createAdManager(activity));
    }
}
