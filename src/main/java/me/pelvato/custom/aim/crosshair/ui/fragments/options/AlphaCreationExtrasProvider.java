/*
 * Supplies the CreationExtras used when the alpha option's view model is created. The given
 * producer's result is used when it is non-null, and otherwise the hosting activity's default
 * extras are used.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlphaCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {

    public AlphaCreationExtrasProvider(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public final CreationExtras invoke() {
        // Both a null producer and a producer that returns null fall through to the activity.
        // OptionAlphaFragment passes null, so it gets the activity's extras.
        if (extrasProducer != null) {
            CreationExtras extras = (CreationExtras) extrasProducer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }

    final Fragment fragment;
    final Function0 extrasProducer;
}
