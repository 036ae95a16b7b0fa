/*
 * Declares the hook a component calls to fill a HomeScreenFragment's injected fields.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.screen;

public interface FragmentInjector {
  void injectFragment(HomeScreenFragment homeScreenFragment);
}
