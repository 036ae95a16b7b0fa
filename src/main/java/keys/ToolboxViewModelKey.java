/*
 * Supplies the fully qualified class name of ToolboxViewModel as a string key; the class cannot be
 * instantiated.
 */
package keys;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.ToolboxViewModel;

public final class ToolboxViewModelKey {
    private ToolboxViewModelKey() {
    }

    /** Key of the view model in Hilt's view model map: its class name. */
    public static String key() {
        return ToolboxViewModel.class.getName();
    }
}
