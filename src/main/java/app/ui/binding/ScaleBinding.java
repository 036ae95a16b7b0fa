/*
 * Binds a scale control to a ScaleViewModel. The scale flow sets the seek bar's progress, the
 * label flow sets the label text, and user drags on the seek bar write back into the scale flow. A
 * toggle button click calls the model's reset. setViewModel, invalidateAll and flow changes routed
 * through onFieldChange record dirty bits in pendingFlags; executeBindings takes and clears them
 * under the lock and refreshes only what those bits cover.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import me.pelvato.custom.aim.crosshair.R;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.ScaleViewModel;

public class ScaleBinding extends AbstractScaleBinding {

    /**
     * Places the value label into slot 4 of the mapped array by its view id.
     */
    private static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.scale_value_label, 4);
    }

    /**
     * Created on the first pass that has a model and reused afterwards, with its model replaced
     * each time.
     */
    private ScaleClickListener scaleClickListener;

    // Writes the seek bar position back into the view model when the user drags it.
    private InverseBindingListener progressCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            int progress = seekBar.getProgress();
            ScaleViewModel vm = viewModel;
            if (vm != null) {
                MutableStateFlow<Integer> pos = vm.getScale();
                if (pos != null) {
                    pos.setValue(progress);
                }
            }
        }
    };

    // Dirty bits: 1 progress, 2 label, 4 view model, 8 full rebind.
    private long pendingFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ScaleBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the length of the mapped array, slots 0 to 4 as cast in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    /**
     * Slot 0 is the root layout, 1 the label, 2 the seek bar, 3 the toggle button and 4 the value
     * label; localFieldCount 2 reserves observer slots for the scale and label flows.
     */
    private ScaleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                2,
                (TextView) bindings[1],
                (ImageButton) bindings[3],
                (SeekBar) bindings[2],
                (TextView) bindings[4]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        label.setTag(null);
        toggleButton.setTag(null);
        seekBar.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones pendingFlags with 8, so the first pass registers both
        // flows and attaches the seek bar listener.
        invalidateAll();
    }

    /**
     * Flow changes arrive with propagation id 0; only then is the progress bit 1 set and true
     * returned so a rebind follows.
     */
    private boolean onChangeProgress(MutableStateFlow<Integer> state, int index) {
        if (index == 0) {
            synchronized (this) {
                pendingFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onChangeProgress, for the label bit 2.
     */
    private boolean onChangeLabel(StateFlow<String> state, int index) {
        if (index == 0) {
            synchronized (this) {
                pendingFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ScaleViewModel viewModel) {
        // Bit 4 makes the next pass rebuild the click listener and re-register both flows against
        // this model, since 4 is part of masks 12, 13 and 14.
        this.viewModel = viewModel;
        synchronized (this) {
            this.pendingFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /** Variable id 1 is the view model, the id setViewModel notifies. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((ScaleViewModel) variable);
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone selects every branch of executeBindings, so earlier bits need not be
            // kept.
            pendingFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Reading and clearing under the lock means a flow change during this pass sets bits for
        // the next one.
        synchronized (this) {
            dirty = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        String labelValue = null;
        int seekValue = 0;
        ScaleViewModel vm = viewModel;
        ScaleClickListener clickListener = null;

        // 15 covers all four bits. Example: dirty 2 after a label change passes 15 and 14 but
        // fails 12 and 13, so only the label text is refreshed.
        if ((dirty & 15L) != 0L) {
            // 12 is view model (4) or full rebind (8). Without a model the listener stays null and
            // the toggle button's click listener is cleared below.
            if ((dirty & 12L) != 0L) {
                if (vm != null) {
                    ScaleClickListener localClick = scaleClickListener;
                    if (localClick == null) {
                        localClick = new ScaleClickListener();
                        scaleClickListener = localClick;
                    }
                    clickListener = localClick.setViewModel(vm);
                }
            }
            // 13 is progress (1), 4 or 8. A missing model or flow leaves slot 0 unregistered and
            // safeUnbox turns the null value into 0.
            if ((dirty & 13L) != 0L) {
                MutableStateFlow<Integer> progress = vm != null ? vm.getScale() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, progress);
                seekValue = ViewDataBinding.safeUnbox(progress != null ? progress.getValue() : null);
            }
            // 14 is label (2), 4 or 8; slot 1 follows the label flow, and a null flow leaves the
            // label text null.
            if ((dirty & 14L) != 0L) {
                StateFlow<String> text = vm != null ? vm.getScaleLabel() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, text);
                labelValue = text != null ? text.getValue() : null;
            }
        }

        if ((dirty & 14L) != 0L) {
            TextViewBindingAdapter.setText(label, labelValue);
        }
        if ((dirty & 12L) != 0L) {
            toggleButton.setOnClickListener(clickListener);
        }
        if ((dirty & 13L) != 0L) {
            SeekBarBindingAdapter.setProgress(seekBar, seekValue);
        }
        // The inverse listener is attached only under bit 8; it reads viewModel on each drag, so a
        // later model change needs no reattachment.
        if ((dirty & 8L) != 0L) {
            SeekBarBindingAdapter.setOnSeekBarChangeListener(seekBar, null, null, null, progressCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the starting all-ones value.
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object object, int propagationId) {
        // fieldIndex is the slot passed to updateStateFlowRegistration: 0 the scale flow, 1 the
        // label flow.
        switch (fieldIndex) {
            case 0:
                return onChangeProgress((MutableStateFlow<Integer>) object, propagationId);
            case 1:
                return onChangeLabel((StateFlow<String>) object, propagationId);
            default:
                return false;
        }
    }

    /**
     * Forwards a toggle button click to the held model's reset. setViewModel returns null for a
     * null model so the result can clear a view's listener.
     */
    public static class ScaleClickListener implements View.OnClickListener {

        private ScaleViewModel value;

        public ScaleClickListener setViewModel(ScaleViewModel vm) {
            this.value = vm;
            if (vm == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View source) {
            this.value.reset(source);
        }
    }
}
