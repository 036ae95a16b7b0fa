/*
 * Runs when the app filter model requests usage access. It turns the app switch off and then asks
 * the fragment to show the explanatory dialog, which is built with the binding root view's
 * context.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options;

import app.ui.binding.AppFilterBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UsageAccessSwitchCallback extends Lambda implements Function0 {

    public final void uncheckAndPrompt() {
        // Done first, so the switch already reads off while the dialog is shown.
        binding.crosshairAppSwitch.setChecked(false);

        OptionAppFilterFragment.openUsageAccessDialog(fragment, binding.getRoot());
    }

    @Override
    public Object invoke() {
        this.uncheckAndPrompt();
        return Unit.INSTANCE;
    }

    UsageAccessSwitchCallback(AppFilterBinding binding, OptionAppFilterFragment fragment) {
        super(0);
        this.binding = binding;
        this.fragment = fragment;
    }

    final AppFilterBinding binding;
    final OptionAppFilterFragment fragment;
}
