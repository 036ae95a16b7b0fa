package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kotlinx.coroutines.flow.f0_2;
import kotlinx.coroutines.flow.r_2;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.AlphaViewModel;

/**
 * Seek bar progress and label follow the view model. The reset button and the seek bar feed
 * changes back to it.
 */
public class AlphaBindingImpl extends AlphaBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 4 is read back in the constructor as alphaValue.
        sViewsWithIds.put(2131230804, 4);
    }

    private ViewModelClickListener clickListener;
    // 1: seek bar step changed, 2: label changed, 4: view model set, 8: initial binding
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public AlphaBindingImpl(androidx.databinding.e_2 component, View root) {
        // The array has 5 slots, and indices 0 through 4 are read in the next constructor.
        this(component, root, ViewDataBinding.t(component, root, 5, null, sViewsWithIds));
    }

    private AlphaBindingImpl(androidx.databinding.e_2 component, View root, Object[] bindings) {
        // The field count of 2 matches the two slots handled in u.
        super(component, root, 2, (TextView) bindings[1], (ImageButton) bindings[3], (SeekBar) bindings[2], (TextView) bindings[4]);
        this.alphaLabel.setTag(null);
        this.alphaReset.setTag(null);
        this.alphaSeekbar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.C(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies inside every mask in k (0xc, 0xd, 0xe, 8), so the first pass sets every
            // view and attaches the seek bar listener.
            this.dirtyFlags = 8L;
        }

        this.y();
    }

    @Override
    public boolean q() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean u(int id, Object value, int other) {
        // id is the slot given to o_2.c in k: 0 for the seek bar step, 1 for the label.
        return switch (id) {
            case 0 -> this.onChangeViewmodelSeekBarStep((r_2<Integer>) value, other);
            case 1 -> this.onChangeViewmodelAlphaLabel((f0_2<String>) value, other);
            default -> false;
        };
    }

    private boolean onChangeViewmodelSeekBarStep(r_2<Integer> observable, int other) {
        // Only other == 0 marks the step dirty. Any other value reports no change.
        if (other != 0) return false;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        return true;
    }

    private boolean onChangeViewmodelAlphaLabel(f0_2<String> observable, int other) {
        if (other != 0) return false;

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        return true;
    }

    @Override
    protected void k() {
        long flags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so bits set while this pass runs trigger
            // another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final AlphaViewModel viewModel = this.mViewmodel;
        int seekBarProgress = 0;
        ViewModelClickListener listener;
        String alphaLabelValue;

        if ((0xfL & flags) != 0L) {
            // The listener is refreshed only on a view-model change or the initial pass. One
            // instance is reused and handed the new model.
            if ((flags & 0xcL) != 0L && viewModel != null) {
                ViewModelClickListener current = this.clickListener;
                if (current == null) {
                    current = new ViewModelClickListener();
                    this.clickListener = current;
                }

                listener = current.setViewModel(viewModel);
            } else {
                listener = null;
            }

            // For example, flags 1 (step only) matches 0xd but not 0xe or 0xc, so only the seek
            // bar progress is rewritten.
            if ((flags & 0xdL) != 0L) {
                r_2<Integer> step;
                if (viewModel == null) step = null;
                else step = viewModel.getSeekBarStep();

                // Slot 0 must agree with case 0 in u.
                androidx.databinding.o_2.c(this, 0, step);
                seekBarProgress = ViewDataBinding.z(step != null ? step.getValue() : null);
            }

            if ((flags & 0xeL) != 0L) {
                f0_2<String> label;
                if (viewModel == null) label = null;
                else label = viewModel.getAlphaLabel();

                androidx.databinding.o_2.c(this, 1, label);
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
            a0.c_2.b(this.alphaLabel, alphaLabelValue);
        }
        if ((0xcL & flags) != 0L) {
            this.alphaReset.setOnClickListener(listener);
        }
        if ((0xdL & flags) != 0L) {
            a0.b_2.b(this.alphaSeekbar, seekBarProgress);
        }
        // The write-back listener is attached once, on the initial pass.
        if ((flags & 8L) != 0L) {
            a0.b_2.a(this.alphaSeekbar, null, null, null, this.seekBarListener);
        }
    }

    @Override
    public void setViewmodel(AlphaViewModel model) {
        this.mViewmodel = model;

        synchronized (this) {
            // Bit 4 makes the next pass refresh the listener, progress and label.
            this.dirtyFlags |= 4L;
        }

        this.c(1);
        super.y();
    }

    // Writes the seek bar progress back into the view model
    private androidx.databinding.g_2 seekBarListener = new androidx.databinding.g_2() {
        @Override
        public void a() {
            // mViewmodel is read at event time, so later setViewmodel calls take effect without
            // reattaching. With no model or no step, the change is dropped.
            int progress = alphaSeekbar.getProgress();
            AlphaViewModel viewModel = mViewmodel;
            boolean hasModel = viewModel != null;
            if (hasModel) {
                r_2<Integer> step = viewModel.getSeekBarStep();
                boolean hasStep = step != null;

                if (hasStep) {
                    step.setValue(progress);
                }
            }
        }
    };

    public static class ViewModelClickListener implements View.OnClickListener {
        private AlphaViewModel viewModel;

        public ViewModelClickListener setViewModel(AlphaViewModel model) {
            this.viewModel = model;
            // A null model yields null so the caller clears the click handler instead of
            // installing one that would dereference null.
            return model == null ? null : this;
        }

        public void onClick(View view) {
            viewModel.resetAlpha(view);
        }
    }
}
