/*
 * Supplies the fully qualified class name of AssetViewModel as a string key; the class cannot be
 * instantiated.
 */
package keys;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.AssetViewModel;

public final class AssetViewModelKey {
    private AssetViewModelKey() {
    }

    /** Key of the view model in Hilt's view model map: its class name. */
    public static String key() {
        return AssetViewModel.class.getName();
    }
}
