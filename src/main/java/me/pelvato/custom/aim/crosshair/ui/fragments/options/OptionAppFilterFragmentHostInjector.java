package me.pelvato.custom.aim.crosshair.ui.fragments.options;

import me.pelvato.custom.aim.crosshair.ui.activity.AdManager;

/**
 * Assigns the field directly; hostActivity is stored without any null check.
 */
public final class OptionAppFilterFragmentHostInjector {
    public static void injectHostActivity(OptionAppFilterFragment fragment, AdManager hostActivity) {
        fragment.homeAdHandler = hostActivity;
    }
}
