/*
 * Injection entry point that AssetPickerFragmentBase calls during attach.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets;

public interface AssetPickerFragmentInjector {
    void inject(AssetPickerFragment assetPickerFragment);
}
