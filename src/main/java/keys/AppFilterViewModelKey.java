/*
 * Supplies the fully qualified class name of AppFilterViewModel as a string key; the class cannot
 * be instantiated.
 */
package keys;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.AppFilterViewModel;

public final class AppFilterViewModelKey {
    private AppFilterViewModelKey() {
    }

    /** Key of the view model in Hilt's view model map: its class name. */
    public static String key() {
        return AppFilterViewModel.class.getName();
    }
}
