package me.pelvato.custom.aim.crosshair.ui.activity;

import android.app.Activity;

public final class AdManagerProvider implements z1.a_2 {
    /**
     * Passes a new AdManager through u1.d_2.d on every call.
     */
    public static AdManager provideAdManager(Activity activity) {
        return u1.d_2.d(AdManagerFactory.INSTANCE.createAdManager(activity));
    }
}
