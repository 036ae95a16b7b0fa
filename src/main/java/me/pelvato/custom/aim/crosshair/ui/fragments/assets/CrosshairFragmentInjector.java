/*
 * Injection entry point that CrosshairFragmentBase calls on attach with an AssetBuiltinFragment.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets;

public interface CrosshairFragmentInjector {
    void inject(AssetBuiltinFragment assetBuiltinFragment);
}
