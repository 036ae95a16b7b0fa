/*
 * Supplies a DrawerNotifier for a service through ServiceProviders and throws on a null result
 * instead of injecting null.
 */
package me.pelvato.custom.aim.crosshair.ui.service;

import android.app.Service;

import dagger.internal.Preconditions;

public final class DrawerNotifierProvider {
  public static DrawerNotifier provide(Service service) {
    return Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideDrawerNotifier(service));
  }
}
