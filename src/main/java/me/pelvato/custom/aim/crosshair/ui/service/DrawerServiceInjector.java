/*
 * Static setters write each dependency straight into a DrawerService field: five repositories, the
 * app usage checker, the notifier, the foreground monitor and the toolbox. Each setter only
 * assigns the value and keeps no state. It does no null check, and calling it again replaces the
 * earlier value.
 */
package me.pelvato.custom.aim.crosshair.ui.service;

import app.context.AppUsageChecker;
import app.filter.repository.AppFilterRepository;
import app.filter.repository.ImageModifierRepository;
import app.filter.repository.ImageOffsetRepository;
import app.filter.repository.ImageOptionRepository;
import app.filter.repository.ToolboxRepository;

/**
 * Assigns DrawerService fields directly, so each field must stay non-private and reachable from
 * this package.
 */
public final class DrawerServiceInjector {
  public static void injectImageOptionRepository(DrawerService instance,
      ImageOptionRepository imageOptionRepository) {
    instance.imageOptionRepository = imageOptionRepository;
  }

  public static void injectImageOffsetRepository(DrawerService instance,
      ImageOffsetRepository imageOffsetRepository) {
    instance.imageOffsetRepository = imageOffsetRepository;
  }

  /**
   * The toolbox and image offset repository types are also the inputs DrawerToolboxProvider needs
   * to build the DrawerToolbox set below.
   */
  public static void injectToolboxRepository(DrawerService instance,
      ToolboxRepository toolboxRepository) {
    instance.toolboxRepository = toolboxRepository;
  }

  public static void injectAppFilterRepository(DrawerService instance,
      AppFilterRepository appFilterRepository) {
    instance.appFilterRepository = appFilterRepository;
  }

  public static void injectImageModifierRepository(DrawerService instance,
      ImageModifierRepository imageModifierRepository) {
    instance.imageModifierRepository = imageModifierRepository;
  }

  public static void injectAppUsageChecker(DrawerService instance, AppUsageChecker appUsageChecker) {
    instance.appUsageChecker = appUsageChecker;
  }

  /**
   * The notifier, foreground monitor and toolbox come from this package's providers, which build
   * each one through ServiceProviders around the service.
   */
  public static void injectDrawerNotifier(DrawerService instance, DrawerNotifier drawerNotifier) {
    instance.drawerNotifier = drawerNotifier;
  }

  public static void injectDrawerForegroundMonitor(DrawerService instance,
      DrawerForegroundMonitor drawerForegroundMonitor) {
    instance.drawerForegroundMonitor = drawerForegroundMonitor;
  }

  public static void injectDrawerToolbox(DrawerService instance, DrawerToolbox drawerToolbox) {
    instance.drawerToolbox = drawerToolbox;
  }
}
