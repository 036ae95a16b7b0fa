/*
 * An empty final class with no fields or methods and no state.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets;

public final class PlaceholderHolder {}
