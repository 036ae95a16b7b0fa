/*
 * Supplies the fully qualified class name of TintViewModel as a string key; the class cannot be
 * instantiated.
 */
package keys;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.TintViewModel;

public final class TintViewModelKey {
    private TintViewModelKey() {
    }

    /** Key of the view model in Hilt's view model map: its class name. */
    public static String key() {
        return TintViewModel.class.getName();
    }
}
