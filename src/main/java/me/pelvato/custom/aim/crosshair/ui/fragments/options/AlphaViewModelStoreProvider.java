/*
 * Gives the alpha view model lazy the activity's ViewModelStore, so the instance is scoped to the
 * activity and is shared with anything asking that store for the same class.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlphaViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public AlphaViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.fragment.requireActivity().getViewModelStore();
    }
    final Fragment fragment;
}
