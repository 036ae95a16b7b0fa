/*
 * Entry point that AssetManagerFragmentBase calls on attach to inject members.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets;

public interface AssetManagerFragmentInjector {
    void inject(AssetManagerFragment assetManagerFragment);
}
