/*
 * Supplies the fully qualified class name of AlphaViewModel as a string key; the class cannot be
 * instantiated.
 */
package keys;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.AlphaViewModel;

public final class AlphaViewModelKey {
    private AlphaViewModelKey() {
    }

    /** Key of the view model in Hilt's view model map: its class name. */
    public static String key() {
        return AlphaViewModel.class.getName();
    }
}
