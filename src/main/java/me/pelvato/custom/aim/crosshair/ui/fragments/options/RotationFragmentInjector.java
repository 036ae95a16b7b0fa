/*
 * Component hook that fills in an OptionRotationFragment's injected dependencies.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options;

public interface RotationFragmentInjector {
    void injectOptionRotationFragment(OptionRotationFragment fragment);
}
