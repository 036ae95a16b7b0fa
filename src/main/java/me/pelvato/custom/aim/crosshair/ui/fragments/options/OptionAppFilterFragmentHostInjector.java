package me.pelvato.custom.aim.crosshair.ui.fragments.options;

import me.pelvato.custom.aim.crosshair.ui.activity.AdManager;

/**
 * Assigns the field directly; homeAdHandler is stored without any null check.
 */
public final class OptionAppFilterFragmentHostInjector {
    public static void injectHomeAdHandler(OptionAppFilterFragment fragment, AdManager homeAdHandler) {
        fragment.homeAdHandler = homeAdHandler;
    }
}
