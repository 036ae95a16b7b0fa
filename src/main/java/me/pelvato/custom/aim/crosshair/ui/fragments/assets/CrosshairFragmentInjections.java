/*
 * Sets AssetBuiltinFragment's homeAdHandler to the given AdManager by direct field write, so that
 * field must stay visible within this package.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets;

import me.pelvato.custom.aim.crosshair.ui.activity.AdManager;

public final class CrosshairFragmentInjections {
    public static void injectHomeAdHandler(AssetBuiltinFragment fragment, AdManager adManager) {
        fragment.homeAdHandler = adManager;
    }
}
