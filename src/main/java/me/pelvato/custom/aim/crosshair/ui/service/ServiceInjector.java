/*
 * Single hook a component uses to fill a DrawerService's injected fields.
 */
package me.pelvato.custom.aim.crosshair.ui.service;

public interface ServiceInjector {
  void injectService(DrawerService drawerService);
}
