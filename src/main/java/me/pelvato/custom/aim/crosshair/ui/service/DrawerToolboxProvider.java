/*
 * Builds a DrawerToolbox from the service and its toolbox and image offset repositories by
 * delegating to ServiceProviders. Dagger's provides check then throws on a null result instead of
 * letting null be injected.
 */
package me.pelvato.custom.aim.crosshair.ui.service;

import android.app.Service;

import dagger.internal.Preconditions;
import app.filter.repository.ImageOffsetRepository;
import app.filter.repository.ToolboxRepository;

public final class DrawerToolboxProvider {
  public static DrawerToolbox provide(
      Service service, ToolboxRepository toolboxRepository,
      ImageOffsetRepository imageOffsetRepository) {
    return Preconditions.checkNotNullFromProvides(ServiceProviders.INSTANCE.provideDrawerToolbox(service,
        toolboxRepository, imageOffsetRepository));
  }
}
