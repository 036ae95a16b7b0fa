/*
 * Declares no members, so by itself it adds no bindings or state.
 */
package me.pelvato.custom.aim.crosshair.ui.service;

public final class ServiceHiltModule {
}
