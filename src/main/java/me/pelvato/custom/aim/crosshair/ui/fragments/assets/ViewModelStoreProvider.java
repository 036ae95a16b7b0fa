/*
 * Hands out the host activity's ViewModelStore, so view models obtained through it live as long as
 * the activity rather than the fragment.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // Evaluated only when invoked; requireActivity throws if the fragment is detached at that
        // moment.
        return this.fragment.requireActivity().getViewModelStore();
    }
}
