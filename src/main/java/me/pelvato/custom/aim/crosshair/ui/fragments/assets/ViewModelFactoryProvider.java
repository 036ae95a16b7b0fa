/*
 * Returns the host activity's default ViewModelProvider.Factory, so a fragment's view-model lazy
 * builds models with the activity's factory.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Looked up at invoke time; requireActivity throws if the fragment is detached then.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
