/*
 * Shows the app filter option screen and wires its AppFilterViewModel, which is shared through the
 * activity's store, to two UI actions: opening the app picker sheet and explaining the
 * usage-access permission. When the model asks for that permission, UsageAccessSwitchCallback
 * turns the switch off and calls back here to show a dialog. The dialog's OK button opens the
 * system usage-access settings. The injected ad handler's banner is paused while the dialog is up
 * and resumed when it closes. The model is asked to revalidate on every resume.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dagger.hilt.android.AndroidEntryPoint;

import app.ui.binding.AppFilterBinding;

import app.ui.sheet.AppFilterDialogFragment;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import me.pelvato.custom.aim.crosshair.R;
import me.pelvato.custom.aim.crosshair.ui.activity.AdManager;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AppFilterViewModel;

@AndroidEntryPoint
public final class OptionAppFilterFragment extends HiltOptionAppFilterFragmentBase {

    /**
     * Filled in by Hilt injection. Read it through getHomeAdHandler, which throws while the field
     * is still null.
     */
    @Inject public AdManager homeAdHandler;

    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(AppFilterViewModel.class),
            new AppFilterViewModelStoreProvider(this),
            new AppFilterCreationExtrasProvider(null, this),
            new AppFilterViewModelFactoryProvider(this)
    );

    public OptionAppFilterFragment() {
        super(R.layout.fragment_app_filter);
    }

    private AppFilterViewModel getViewModel() {
        return (AppFilterViewModel) viewModel.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the settings screen that the dialog
        // opens.
        getViewModel().revalidate();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppFilterBinding binding = (AppFilterBinding) androidx.databinding.DataBindingUtil.bind(view);
        if (binding != null) {
            // Each new view replaces both callbacks on the model. The picker sheet goes on the
            // child fragment manager, so it belongs to this fragment.
            getViewModel().setOnChooseAppsAction(
                    new Function0<Unit>() {
                        public final void show() {
                            new AppFilterDialogFragment().show(getChildFragmentManager(), "AppFilterFragment");
                        }

                        @Override
                        public Unit invoke() {
                            this.show();
                            return Unit.INSTANCE;
                        }
                    });

            getViewModel().setOnPermissionRequest(
                    new UsageAccessSwitchCallback(binding, this)
            );

            binding.setLifecycleOwner(this);
            binding.setViewModel(getViewModel());
        }
    }

    /**
     * Static bridge that lets UsageAccessSwitchCallback reach the private dialog method.
     */
    public static void openUsageAccessDialog(
            OptionAppFilterFragment fragment,
            View view
    ) {
        fragment.showUsageAccessDialog(view);
    }

    private void showUsageAccessDialog(final View view) {
        // Paused before the dialog appears; the cancel and dismiss listeners below resume it.
        getHomeAdHandler().pauseBanner();

        new MaterialAlertDialogBuilder(view.getContext())
                .setTitle(getString(R.string.usage_access_info))
                .setMessage(getString(R.string.usage_access_description))
                .setPositiveButton(
                        getString(R.string.ok),
                        (dialog, which) -> {
                            onUsageAccessConfirmed(this, dialog, which);
                        }
                )
                .setOnCancelListener(dialog -> {
                    // Cancelling a dialog also dismisses it, so on cancel both listeners run and
                    // resumeBanner is called twice. Pressing OK only dismisses the dialog.
                    onUsageAccessCancelled(this, dialog);
                })
                .setOnDismissListener(dialog -> {
                    onUsageAccessDismissed(this, dialog);
                })
                .create()
                .show();
    }

    private static void onUsageAccessConfirmed(OptionAppFilterFragment fragment, DialogInterface dialog, int which) {
        // Opens the system screen where the user grants usage access. Pressing the button closes
        // the dialog, so the dismiss listener still resumes the banner.
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        fragment.startActivity(intent);
    }

    private static void onUsageAccessCancelled(OptionAppFilterFragment fragment, DialogInterface dialog) {
        fragment.getHomeAdHandler().resumeBanner();
    }

    private static void onUsageAccessDismissed(OptionAppFilterFragment fragment, DialogInterface dialog) {
        fragment.getHomeAdHandler().resumeBanner();
    }

    public final AdManager getHomeAdHandler() {
        AdManager homeAdHandler = this.homeAdHandler;
        if (homeAdHandler != null) {
            return homeAdHandler;
        } else {
            // Throws UninitializedPropertyAccessException naming the field, so the return below is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("homeAdHandler");
            return null;
        }
    }
}
