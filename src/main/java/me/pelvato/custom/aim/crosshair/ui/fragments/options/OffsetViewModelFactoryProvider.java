/*
 * Gives the offset view model lazy the hosting activity's default factory, so the view model is
 * built the same way the activity would build its own.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OffsetViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    public OffsetViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached yet.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
    final Fragment fragment;
}
