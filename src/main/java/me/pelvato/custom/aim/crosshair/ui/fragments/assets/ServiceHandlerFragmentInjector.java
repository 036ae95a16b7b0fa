/*
 * Injection entry point that ServiceHandlerFragmentBase calls when the fragment attaches.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets;

public interface ServiceHandlerFragmentInjector {
    void inject(ServiceHandlerFragment serviceHandlerFragment);
}
