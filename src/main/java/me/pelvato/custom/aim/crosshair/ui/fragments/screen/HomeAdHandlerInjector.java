/*
 * Writes a HomeScreenFragment's homeAdHandler field directly, so that field must be reachable from
 * this package.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.screen;

import me.pelvato.custom.aim.crosshair.ui.activity.AdManager;

public final class HomeAdHandlerInjector {
  public static void injectHomeAdHandler(HomeScreenFragment instance, AdManager homeAdHandler) {
    instance.homeAdHandler = homeAdHandler;
  }
}
