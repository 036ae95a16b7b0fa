/*
 * Shows the scale option screen from fragment_scale and binds it to a ScaleViewModel taken from
 * the activity's store. Because of that store, the model outlives this fragment and is shared with
 * any other user of the same store. The model is built lazily, on its first access in
 * onViewCreated, when the fragment is already attached.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;

import dagger.hilt.android.AndroidEntryPoint;

import app.ui.binding.AbstractScaleBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import me.pelvato.custom.aim.crosshair.R;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.ScaleViewModel;

@AndroidEntryPoint
public final class OptionScaleFragment extends HiltScaleFragmentBase{

    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(ScaleViewModel.class),
            new ScaleViewModelStoreProvider(this),
            new ScaleCreationExtrasProvider(null, this),
            new ScaleViewModelFactoryProvider(this)
    );

    public OptionScaleFragment() {
        super(R.layout.fragment_scale);
    }

    private ScaleViewModel getViewModel() {
        return (ScaleViewModel) viewModel.getValue();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // No wiring happens when bind yields null.
        AbstractScaleBinding binding = (AbstractScaleBinding) androidx.databinding.DataBindingUtil.bind(view);
        if (binding != null) {
            // Lets the binding observe model fields while this fragment is active, so the views
            // update as the values change.
            binding.setLifecycleOwner(this);
            binding.setViewModel(getViewModel());
        }
    }
}
