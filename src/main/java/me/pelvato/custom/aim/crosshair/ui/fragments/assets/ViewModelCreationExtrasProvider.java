/*
 * Supplies CreationExtras to a view-model lazy. It prefers what the optional producer returns and
 * otherwise falls back to the host activity's default extras.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final Fragment fragment;

    public ViewModelCreationExtrasProvider(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        // A null producer and a producer returning null both fall through. AssetPickerFragment
        // passes null, so it always gets the activity's extras.
        if (extrasProducer != null) {
            CreationExtras extras = (CreationExtras) extrasProducer.invoke();
            if (extras != null) return extras;
        }
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must run while it is attached.
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
