/*
 * Supplies the fully qualified class name of RotationViewModel as a string key; the class cannot
 * be instantiated.
 */
package keys;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.RotationViewModel;

public final class RotationViewModelKey {
    private RotationViewModelKey() {
    }

    /** Key of the view model in Hilt's view model map: its class name. */
    public static String key() {
        return RotationViewModel.class.getName();
    }
}
