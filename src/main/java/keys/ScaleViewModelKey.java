/*
 * Supplies the fully qualified class name of ScaleViewModel as a string key; the class cannot be
 * instantiated.
 */
package keys;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.ScaleViewModel;

public final class ScaleViewModelKey {
    private ScaleViewModelKey() {
    }

    /** Key of the view model in Hilt's view model map: its class name. */
    public static String key() {
        return ScaleViewModel.class.getName();
    }
}
