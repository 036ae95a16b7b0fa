/*
 * Keeps the alpha settings views in step with an AlphaViewModel: the label shows a string flow,
 * the seek bar shows an integer step flow and writes user changes back into it, and the reset
 * button calls the view model's reset. setViewModel, invalidateAll and the flow callbacks in
 * onFieldChange record changes as bits in dirtyFlags. requestRebind later runs executeBindings,
 * which takes and clears those bits and updates only the views whose masks they hit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import me.pelvato.custom.aim.crosshair.R;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AlphaViewModel;

public class AlphaBindingImpl extends AlphaBinding {

    /**
     * Maps alpha_value to slot 4 of the array that mapBindings returns; the constructor casts that
     * slot to the value text.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alpha_value, 4);
    }

    private ViewModelClickListener clickListener;
    // 1: seek bar step changed, 2: label changed, 4: view model set, 8: initial binding
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public AlphaBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // Five slots: the root at 0 and the four child views at 1 to 4, in the order the private
        // constructor casts them.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private AlphaBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The field count of 2 matches the two slots handled in onFieldChange.
        super(component, root, 2, (TextView) bindings[1], (ImageButton) bindings[3], (SeekBar) bindings[2], (TextView) bindings[4]);
        this.alphaLabel.setTag(null);
        this.alphaReset.setTag(null);
        this.alphaSeekbar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies inside every mask in executeBindings (0xc, 0xd, 0xe, 8), so the first pass sets every
            // view and attaches the seek bar listener.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int id, Object value, int other) {
        // id is the slot given to updateStateFlowRegistration in executeBindings: 0 for the seek bar step, 1 for the label.
        return switch (id) {
            case 0 -> this.onChangeViewmodelSeekBarStep((MutableStateFlow<Integer>) value, other);
            case 1 -> this.onChangeViewmodelAlphaLabel((StateFlow<String>) value, other);
            default -> false;
        };
    }

    /**
     * Only a value change, reported with other equal to 0, marks bit 1; returning true asks the
     * base class for a rebind.
     */
    private boolean onChangeViewmodelSeekBarStep(MutableStateFlow<Integer> observable, int other) {
        if (other != 0) return false;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        return true;
    }

    private boolean onChangeViewmodelAlphaLabel(StateFlow<String> observable, int other) {
        if (other != 0) return false;

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and leads to another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final AlphaViewModel viewModel = this.mViewmodel;
        int seekBarProgress = 0;
        ViewModelClickListener listener;
        String alphaLabelValue;

        // Example: if only the label flow changed, flags is 2, so the listener and seek bar masks
        // 0xc and 0xd miss and only the label text is set again.
        if ((0xfL & flags) != 0L) {
            if ((flags & 0xcL) != 0L && viewModel != null) {
                ViewModelClickListener current = this.clickListener;
                if (current == null) {
                    current = new ViewModelClickListener();
                    this.clickListener = current;
                }

                // Returns this listener with its view model replaced, so one instance serves every
                // view model that gets set.
                listener = current.setViewModel(viewModel);
            } else {
                listener = null;
            }

            if ((flags & 0xdL) != 0L) {
                MutableStateFlow<Integer> step;
                if (viewModel == null) step = null;
                else step = viewModel.getAlphaSteps();

                // Slot 0 must agree with case 0 in onFieldChange.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, step);
                // safeUnbox turns a missing flow or a null value into 0, so with no view model the
                // seek bar goes to progress 0.
                seekBarProgress = ViewDataBinding.safeUnbox(step != null ? step.getValue() : null);
            }

            if ((flags & 0xeL) != 0L) {
                StateFlow<String> label;
                if (viewModel == null) label = null;
                else label = viewModel.getAlphaLabelFlow();

                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, label);
                if (label != null) {
                    alphaLabelValue = label.getValue();
                } else {
                    alphaLabelValue = null;
                }
            } else {
                alphaLabelValue = null;
            }
        } else {
            alphaLabelValue = null;
            listener = null;
        }

        if ((0xeL & flags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alphaLabel, alphaLabelValue);
        }
        if ((0xcL & flags) != 0L) {
            this.alphaReset.setOnClickListener(listener);
        }
        if ((0xdL & flags) != 0L) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.alphaSeekbar, seekBarProgress);
        }
        // The inverse listener reads mViewmodel each time it fires, so it is attached only on the
        // first pass and needs no rebinding when the view model changes.
        if ((flags & 8L) != 0L) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.alphaSeekbar, null, null, null, this.seekBarListener);
        }
    }

    /** Variable id 1 is the view model, the id setViewModel notifies. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((AlphaViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(AlphaViewModel model) {
        this.mViewmodel = model;

        synchronized (this) {
            // Bit 4 lies inside every mask except 8, so the next pass re-registers both flows,
            // rebuilds the reset listener and refreshes all three views.
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    // Writes the seek bar progress back into the view model
    private androidx.databinding.InverseBindingListener seekBarListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // When the value differs, the new step reaches onFieldChange through the slot 0
            // registration as bit 1, and the next pass sets the seek bar to this same progress.
            int progress = alphaSeekbar.getProgress();
            AlphaViewModel viewModel = mViewmodel;
            if (viewModel != null) {
                MutableStateFlow<Integer> step = viewModel.getAlphaSteps();
                if (step != null) {
                    step.setValue(progress);
                }
            }
        }
    };

    public static class ViewModelClickListener implements View.OnClickListener {
        private AlphaViewModel viewModel;

        public ViewModelClickListener setViewModel(AlphaViewModel model) {
            this.viewModel = model;
            return model == null ? null : this;
        }

        public void onClick(View view) {
            // Only attached after setViewModel was given a non-null model in executeBindings, so
            // viewModel is set when a click arrives.
            viewModel.resetAlpha(view);
        }
    }
}
