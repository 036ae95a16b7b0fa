/*
 * Stores the given AdManager into a HomeActivity's homeAdHandler field.
 */
package me.pelvato.custom.aim.crosshair.ui.activity;

public final class ActivityFieldInjector {
    public static void injectAdManager(HomeActivity target, AdManager adManager) {
        target.homeAdHandler = adManager;
    }
}
