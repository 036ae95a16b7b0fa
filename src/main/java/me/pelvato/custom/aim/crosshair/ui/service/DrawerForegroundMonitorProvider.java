/*
 * Builds a DrawerForegroundMonitor for a service by delegating to ServiceProviders. Dagger's
 * checkNotNullFromProvides then throws on a null result instead of letting null be injected.
 */
package me.pelvato.custom.aim.crosshair.ui.service;

import android.app.Service;

import app.context.AppUsageChecker;
import dagger.internal.Preconditions;

public final class DrawerForegroundMonitorProvider {
  public static DrawerForegroundMonitor provide(Service service, AppUsageChecker foregroundChecker) {
    return Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideForegroundMonitor(service,
        foregroundChecker));
  }
}
