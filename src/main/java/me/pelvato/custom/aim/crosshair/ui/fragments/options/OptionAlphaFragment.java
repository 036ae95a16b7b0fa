/*
 * Shows the alpha option screen from fragment_alpha and binds it to an AlphaViewModel taken from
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

import app.ui.binding.AlphaBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import me.pelvato.custom.aim.crosshair.R;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AlphaViewModel;

@AndroidEntryPoint
public final class OptionAlphaFragment extends HiltOptionAlphaFragmentBase{

    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(AlphaViewModel.class),
            new AlphaViewModelStoreProvider(this),
            new AlphaCreationExtrasProvider(null, this),
            new AlphaViewModelFactoryProvider(this)
    );

    public OptionAlphaFragment() {
        super(R.layout.fragment_alpha);
    }

    private AlphaViewModel getViewModel() {
        return (AlphaViewModel) viewModel.getValue();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // No wiring happens when bind yields null.
        AlphaBinding binding = (AlphaBinding) androidx.databinding.DataBindingUtil.bind(view);
        if (binding != null) {
            // Lets the binding observe model fields while this fragment is active, so the views
            // update as the values change.
            binding.setLifecycleOwner(this);
            binding.setViewModel(getViewModel());
        }
    }
}
