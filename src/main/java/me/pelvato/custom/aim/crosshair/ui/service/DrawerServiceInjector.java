package me.pelvato.custom.aim.crosshair.ui.service;

import app.context.AppUsageChecker;
import app.filter.repository.AppFilterRepository;
import app.filter.repository.ImageModifierRepository;
import app.filter.repository.ImageOffsetRepository;
import app.filter.repository.ImageOptionRepository;
import app.filter.repository.ToolboxRepository;

/**
 * Assigns DrawerService fields directly, so each field must stay non-private and reachable from
 * this package. Several field names differ from the injected types.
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

  /**
   * The AppUsageChecker is stored in the field named overlayHelper.
   */
  public static void injectOverlayHelper(DrawerService instance, AppUsageChecker overlayHelper) {
    instance.overlayHelper = overlayHelper;
  }

  public static void injectDrawerNotifier(DrawerService instance, DrawerNotifier drawerNotifier) {
    // The notifier is stored in the field named drawer.
    instance.drawer = drawerNotifier;
  }

  public static void injectDrawerForegroundMonitor(DrawerService instance,
      DrawerForegroundMonitor drawerForegroundMonitor) {
    // The monitor is stored in the field named foregroundDetector.
    instance.foregroundDetector = drawerForegroundMonitor;
  }

  public static void injectDrawerToolbox(DrawerService instance, DrawerToolbox drawerToolbox) {
    instance.toolbox = drawerToolbox;
  }
}
