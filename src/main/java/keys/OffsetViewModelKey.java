/*
 * Supplies the fully qualified class name of OffsetViewModel as a string key; the class cannot be
 * instantiated.
 */
package keys;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.OffsetViewModel;

public final class OffsetViewModelKey {
    private OffsetViewModelKey() {
    }

    /** Key of the view model in Hilt's view model map: its class name. */
    public static String key() {
        return OffsetViewModel.class.getName();
    }
}
