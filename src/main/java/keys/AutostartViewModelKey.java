/*
 * Supplies the fully qualified class name of AutostartViewModel as a string key; the class cannot
 * be instantiated.
 */
package keys;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.AutostartViewModel;

public final class AutostartViewModelKey {
    private AutostartViewModelKey() {
    }

    /** Key of the view model in Hilt's view model map: its class name. */
    public static String key() {
        return AutostartViewModel.class.getName();
    }
}
