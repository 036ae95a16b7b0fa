/*
 * Declares inject for the crosshairhero application; SingletonComponentBase extends this
 * interface.
 */
package app.injection;

import me.pelvato.custom.aim.crosshair.crosshairhero;

public interface AppInjector {
   void inject(crosshairhero app);
}
