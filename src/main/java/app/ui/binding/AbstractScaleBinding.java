/*
 * Declares the shared shape of a scale control binding: a label, a toggle button, a seek bar and a
 * value label exposed as public final fields, plus a view model slot that subclasses read while
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.ScaleViewModel;

public abstract class AbstractScaleBinding extends ViewDataBinding {

    public final TextView label;

    public final ImageButton toggleButton;

    public final SeekBar seekBar;

    public final TextView valueLabel;

    protected ScaleViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots a subclass may
     * register; ScaleBinding passes 2, one for the scale flow and one for its label flow.
     */
    protected AbstractScaleBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextView label,
            ImageButton toggleButton,
            SeekBar seekBar,
            TextView valueLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.toggleButton = toggleButton;
        this.seekBar = seekBar;
        this.valueLabel = valueLabel;
    }

    /**
     * The model handed in here is stored in the protected viewModel field, where subclass
     * listeners and binding code read it.
     */
    public abstract void setViewModel(ScaleViewModel viewModel);
}
