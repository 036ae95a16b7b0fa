package app.ui.sheet;

/**
 * Injector for {@link AppFilterDialogFragment}, obtained from the fragment's generated component.
 */
public interface BottomSheetEntryPoint {

    /**
     * Called once per fragment instance by AppsBottomSheetFragment.injectIfNeeded.
     */
    void inject(AppFilterDialogFragment value);
}
