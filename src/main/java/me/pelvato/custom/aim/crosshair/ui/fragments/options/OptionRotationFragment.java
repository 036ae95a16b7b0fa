/*
 * Shows the rotation option screen from fragment_rotation and binds it to a RotationViewModel
 * taken from the activity's store. Because of that store, the model outlives this fragment and is
 * shared with any other user of the same store. The model is built lazily, on its first access in
 * onViewCreated, when the fragment is already attached.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;

import dagger.hilt.android.AndroidEntryPoint;

import app.ui.binding.AbstractRotationBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import me.pelvato.custom.aim.crosshair.R;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.RotationViewModel;

@AndroidEntryPoint
public final class OptionRotationFragment extends HiltRotationFragmentBase{

    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(RotationViewModel.class),
            new RotationViewModelStoreProvider(this),
            new RotationCreationExtrasProvider(null, this),
            new RotationViewModelFactoryProvider(this)
    );

    public OptionRotationFragment() {
        super(R.layout.fragment_rotation);
    }

    private RotationViewModel getViewModel() {
        return (RotationViewModel) viewModel.getValue();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // No wiring happens when bind yields null.
        AbstractRotationBinding binding = (AbstractRotationBinding) androidx.databinding.DataBindingUtil.bind(view);
        if (binding != null) {
            // Lets the binding observe model fields while this fragment is active, so the views
            // update as the values change.
            binding.setLifecycleOwner(this);
            binding.setViewModel(getViewModel());
        }
    }
}
