/*
 * Singleton factory for the drawer service's helpers. Each method checks its arguments for null,
 * casts the given Service to LifecycleService, and builds the helper around it. The provider
 * classes in this package call these methods through INSTANCE.
 */
package me.pelvato.custom.aim.crosshair.ui.service;

import android.app.Service;

import androidx.lifecycle.LifecycleService;

import app.context.AppUsageChecker;
import kotlin.jvm.internal.Intrinsics;
import app.filter.repository.ImageOffsetRepository;
import app.filter.repository.ToolboxRepository;

public final class ServiceProviders {
    /**
     * Stateless, so one shared instance serves every caller; the private constructor stops any
     * others from being made.
     */
    public static final ServiceProviders INSTANCE = new ServiceProviders();

    private ServiceProviders() {
    }

    public final DrawerNotifier provideDrawerNotifier(Service service) {
        Intrinsics.checkNotNullParameter(service, "service");
        // The cast throws ClassCastException if the service does not extend LifecycleService; the
        // same cast is used in the two methods below.
        return new DrawerNotifier((LifecycleService) service);
    }

    public final DrawerToolbox provideDrawerToolbox(Service service, ToolboxRepository toolboxRepository, ImageOffsetRepository imageOffsetRepository) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(toolboxRepository, "toolboxRepository");
        Intrinsics.checkNotNullParameter(imageOffsetRepository, "imageOffsetRepository");
        // The toolbox receives both repositories together with the service, matching the arguments
        // DrawerToolboxProvider passes in.
        return new DrawerToolbox((LifecycleService) service, toolboxRepository, imageOffsetRepository);
    }

    public final DrawerForegroundMonitor provideForegroundMonitor(Service service, AppUsageChecker foregroundChecker) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(foregroundChecker, "foregroundChecker");
        return new DrawerForegroundMonitor((LifecycleService) service, foregroundChecker);
    }
}
