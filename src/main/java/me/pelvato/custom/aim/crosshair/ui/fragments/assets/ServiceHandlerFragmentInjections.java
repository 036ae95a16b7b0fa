package me.pelvato.custom.aim.crosshair.ui.fragments.assets;

import me.pelvato.custom.aim.crosshair.ui.activity.AdManager;

public final class ServiceHandlerFragmentInjections {
    /**
     * Writes the homeAdHandler field directly, so that field must stay visible within this package.
     */
    public static void injectHomeAdHandler(ServiceHandlerFragment fragment, AdManager adManager) {
        fragment.homeAdHandler = adManager;
    }
}
