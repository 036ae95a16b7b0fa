/*
 * Singleton factory that creates a new AdManager for the given activity on every call, and throws
 * if the activity is null.
 */
package me.pelvato.custom.aim.crosshair.ui.activity;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class AdManagerFactory {
    public static final AdManagerFactory INSTANCE = new AdManagerFactory();

    private AdManagerFactory() {
    }

    public final AdManager createAdManager(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        return new AdManager(activity);
    }
}
