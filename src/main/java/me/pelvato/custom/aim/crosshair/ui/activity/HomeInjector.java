/*
 * The injection entry point that fills a HomeActivity's injected fields.
 */
package me.pelvato.custom.aim.crosshair.ui.activity;

public interface HomeInjector {
    void inject(HomeActivity homeActivity);
}
