package app.ui.sheet;

/**
 * Injector for {@link CrosshairSelectorFragment}, obtained from the fragment's generated component.
 */
public interface FragmentEntryPoint {

    /**
     * Called once per fragment instance by SettingsBottomSheetFragment.injectIfNeeded.
     */
    void inject(CrosshairSelectorFragment value);
}
