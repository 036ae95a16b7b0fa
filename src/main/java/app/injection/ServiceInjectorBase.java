package app.injection;

import me.pelvato.custom.aim.crosshair.ui.service.ServiceInjector;

/**
 * Service component type; ServiceInjector adds injectService(DrawerService), which fills nine
 * fields.
 */
public abstract class ServiceInjectorBase implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent, ServiceInjector{}
