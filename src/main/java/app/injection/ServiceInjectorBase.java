package app.injection;

import me.pelvato.custom.aim.crosshair.ui.service.DrawerServiceInjector;

/**
 * Service component type; DrawerServiceInjector adds inject(DrawerService), which fills nine
 * fields.
 */
public abstract class ServiceInjectorBase implements n1.d_2, t1.a_2, DrawerServiceInjector{}
