/*
 * Shows the offset option screen and keeps its OffsetViewModel step in step with a text field.
 * setUpBinding shows the offset switch only on Android O and later and writes the current step
 * into the field. It then attaches a watcher that parses every edit back into the step. The model
 * comes from the activity's store.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;

import dagger.hilt.android.AndroidEntryPoint;

import app.ui.binding.OffsetBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import me.pelvato.custom.aim.crosshair.R;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.OffsetViewModel;

@AndroidEntryPoint
public final class OptionOffsetFragment extends HiltOffsetFragmentBase{

    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(OffsetViewModel.class),
            new OffsetViewModelStoreProvider(this),
            new OffsetCreationExtrasProvider(null, this),
            new OffsetViewModelFactoryProvider(this)
    );

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps only digits and '-'; blank, zero or unparsable input falls back to 1.
            String stepString = String.valueOf(s);
            // Removes every run of characters other than digits and '-'. For example, "12a3"
            // becomes "123" and gives step 123, and "-4" gives -4. Input like "-", "5-" or a
            // number too large for an int fails to parse and gives 1.
            Regex regex = new Regex("[^\\d-]+");
            String cleanedString = StringsKt.trim(regex.replace(stepString, "")).toString();
            if (StringsKt.isBlank(cleanedString) || cleanedString.equals("0")) {
                cleanedString = null;
            }

            int step = 1;
            if (cleanedString != null) {
                Integer parsed = StringsKt.toIntOrNull(cleanedString);
                if (parsed != null) {
                    step = parsed;
                }
            }

            // Writes on each edit, so a partial entry such as "-" briefly sets the step to 1.
            viewModelOf(OptionOffsetFragment.this).getStep().setValue(step);
        }
    };

    public OptionOffsetFragment() {
        super(R.layout.fragment_offset);
    }

    private OffsetViewModel getViewModel() {
        return (OffsetViewModel) viewModel.getValue();
    }

    private void setUpBinding(OffsetBinding binding) {
        View notchSwitch = binding.offsetEnable;
        // Shown only from API 26 (Android O); on older devices the switch is taken out of the
        // layout.
        notchSwitch.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? View.VISIBLE : View.GONE);

        EditText editText = binding.offsetValue;
        // Unboxes the step, so the model must already hold a value. The text is set before the
        // watcher is added, so this initial text is not parsed back.
        String valueStr = String.valueOf(getViewModel().getStep().getValue().intValue());
        editText.setText(valueStr);

        binding.offsetValue.addTextChangedListener(textWatcher);
    }

    /**
     * Accessor that lets the anonymous watcher reach the private getter.
     */
    public static OffsetViewModel viewModelOf(OptionOffsetFragment fragment) {
        return fragment.getViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        OffsetBinding binding = (OffsetBinding) androidx.databinding.DataBindingUtil.bind(view);
        if (binding != null) {
            binding.setLifecycleOwner(this);
            binding.setViewModel(getViewModel());
            setUpBinding(binding);
        }
    }
}
