/*
 * Connects an offset editing layout to an OffsetViewModel. Three state flows drive the views:
 * notch compensation sets a switch, and the x and y label flows set two text views. The switch
 * writes back into the notch flow, and six buttons get ten click and long-click listeners that
 * call into the model. setViewModel, invalidateAll and flow changes routed through onFieldChange
 * record dirty bits in pendingFlags. executeBindings takes and clears those bits under the
 * object's lock and refreshes only the views they cover. The constructor ends with invalidateAll,
 * so the first pass registers every flow and attaches the switch's inverse listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.materialswitch.MaterialSwitch;

import kotlinx.coroutines.flow.MutableStateFlow;

import me.pelvato.custom.aim.crosshair.R;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.OffsetViewModel;

public class OffsetBinding2 extends OffsetBinding {

    /**
     * Maps view ids to their slots in the array returned by mapBindings; the four views listed
     * here land in slots 10 to 13.
     */
    private static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.offset_x_label, 10);
        viewIdToIndex.put(R.id.offset_y_label, 11);
        viewIdToIndex.put(R.id.offset_y_input, 12);
        viewIdToIndex.put(R.id.offset_seek_bar, 13);
    }

    /**
     * Listener instances are created lazily in executeBindings and then kept, so later passes
     * reuse them and only swap the model they hold.
     */
    private ResetLongClickListener resetLongClickListener;
    private ClearLongClickListener clearLongClickListener;
    private PlusClickListener plusClickListener;
    private MinusClickListener minusClickListener;
    private ResetClickListener resetClickListener;
    private OffsetLongClickListener offsetLongClickListener;
    private ToggleClickListener toggleClickListener;
    private SaveClickListener saveClickListener;
    private SwapLongClickListener swapLongClickListener;
    private ShowClickListener showClickListener;

    // Writes the switch state back into the view model when the user toggles it.
    private InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = offsetEnable.isChecked();
            OffsetViewModel vm = mViewmodel;
            // The write is skipped when no view model is bound or it has no notch flow.
            if (vm != null) {
                MutableStateFlow<Boolean> notchCompensation = vm.getNotchCompensation();
                if (notchCompensation != null) {
                    notchCompensation.setValue(checked);
                }
            }
        }
    };

    // Dirty bits: 1 notch, 2 x label, 4 y label, 8 view model, 16 full rebind.
    private long pendingFlags = -1L;
    private final ConstraintLayout rootLayout;

    public OffsetBinding2(DataBindingComponent bindingComponent, View root) {
        // 14 is the length of the array mapBindings fills, one slot per view the constructor below
        // casts, indices 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdToIndex));
    }

    /**
     * Each slot of the mapped array is cast to the view type the parent constructor expects, in
     * the parent's parameter order; the order here must match that signature or the casts fail.
     */
    private OffsetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 3 reserves observer slots 0, 1 and 2 for the notch, x label and y
        // label flows.
        super(
                bindingComponent,
                root,
                3,
                (Space) bindings[13],
                (MaterialSwitch) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[10],
                (EditText) bindings[12],
                (TextView) bindings[11],
                (ImageButton) bindings[5],
                (ImageButton) bindings[4],
                (Button) bindings[8],
                (ImageButton) bindings[7],
                (ImageButton) bindings[6],
                (Button) bindings[9]
        );
        // Slot 0 is the layout root; it is kept only so its tag can be cleared here.
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags through which mapBindings located these views, so the tags no longer
        // carry binding markers.
        rootLayout.setTag(null);
        offsetEnable.setTag(null);
        offsetLabelX.setTag(null);
        offsetLabelY.setTag(null);
        offsetXdecrease.setTag(null);
        offsetXincrease.setTag(null);
        offsetXreset.setTag(null);
        offsetYdecrease.setTag(null);
        offsetYIncrease.setTag(null);
        offsetYreset.setTag(null);
        // Associates this binding with the root view so the binding can later be looked up from
        // it.
        setRootTag(root);
        // invalidateAll overwrites the initial all-ones pendingFlags with 16, so the first
        // executeBindings takes the full-rebind path: it registers all three flows and attaches
        // the switch listener.
        invalidateAll();
    }

    /**
     * Flow changes arrive with propagation id 0. Only then is the notch bit set and true
     * returned, so a rebind is scheduled. Other ids are ignored.
     */
    private boolean onChangeNotchCompensation(MutableStateFlow<Boolean> state, int index) {
        if (index == 0) {
            // The lock guards pendingFlags against executeBindings, which reads and clears it
            // under the same monitor.
            synchronized (this) {
                pendingFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onChangeNotchCompensation, but for the x label bit 2.
     */
    private boolean onChangeXLabel(MutableStateFlow<String> state, int index) {
        if (index == 0) {
            // Sets bit 2, which executeBindings tests through masks 26 and 31.
            synchronized (this) {
                pendingFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onChangeNotchCompensation, but for the y label bit 4.
     */
    private boolean onChangeYLabel(MutableStateFlow<String> state, int index) {
        if (index == 0) {
            // Sets bit 4, which executeBindings tests through masks 28 and 31.
            synchronized (this) {
                pendingFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /** Variable id 1 is the view model, the id setViewModel notifies. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((OffsetViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(OffsetViewModel viewModel) {
        // The model is stored before bit 8 is set, so the pass that bit triggers already reads the
        // new model; notifyPropertyChanged(1) reports variable 1 to anyone observing this binding.
        this.mViewmodel = viewModel;
        synchronized (this) {
            this.pendingFlags |= 8L;
        }
        notifyPropertyChanged(1);
        // Bit 8 alone makes the next pass rebuild every listener and re-register all three flows
        // against the new model, because 8 is part of masks 24, 25, 26 and 28.
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, since bit 16 alone already selects every
            // branch of executeBindings.
            pendingFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Snapshot and reset happen under the lock, so a flow change that arrives while bindings
        // run sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        // Locals keep null or false when their branch is skipped; each view update below runs
        // under the same mask that assigns its value, so a default is never written over a current
        // value.
        String yLabelValue = null;
        OffsetViewModel vm = mViewmodel;
        ResetLongClickListener resetLongListener = null;
        ClearLongClickListener clearLongListener = null;
        PlusClickListener plusListener = null;
        MinusClickListener minusListener = null;
        ResetClickListener resetListener = null;
        OffsetLongClickListener offsetLongListener = null;
        ToggleClickListener toggleListener = null;
        SaveClickListener saveListener = null;
        SwapLongClickListener swapLongListener = null;
        ShowClickListener showListener = null;
        boolean notchCompensationValue = false;
        String xLabelValue = null;

        // 31 covers all five bits. Example: dirty 2 after an x label change passes 31, fails 24,
        // 25 and 28, and only the x label branch runs, so only offsetLabelX is updated.
        if ((dirty & 31L) != 0L) {
            // 24 is view model (8) or full rebind (16). With no model, every listener local stays
            // null, so the setters near the end clear the buttons' listeners.
            if ((dirty & 24L) != 0L) {
                if (vm != null) {
                    ResetLongClickListener localResetLongListener = resetLongClickListener;
                    if (localResetLongListener == null) {
                        localResetLongListener = new ResetLongClickListener();
                        resetLongClickListener = localResetLongListener;
                    }
                    // setViewModel returns the listener itself for a non-null model, and vm is
                    // known to be non-null here.
                    resetLongListener = localResetLongListener.setViewModel(vm);
                    ClearLongClickListener localClearLongListener = clearLongClickListener;
                    if (localClearLongListener == null) {
                        localClearLongListener = new ClearLongClickListener();
                        clearLongClickListener = localClearLongListener;
                    }
                    clearLongListener = localClearLongListener.setViewModel(vm);
                    PlusClickListener localPlusClickListener = plusClickListener;
                    if (localPlusClickListener == null) {
                        localPlusClickListener = new PlusClickListener();
                        plusClickListener = localPlusClickListener;
                    }
                    plusListener = localPlusClickListener.setViewModel(vm);
                    MinusClickListener localMinusClickListener = minusClickListener;
                    if (localMinusClickListener == null) {
                        localMinusClickListener = new MinusClickListener();
                        minusClickListener = localMinusClickListener;
                    }
                    minusListener = localMinusClickListener.setViewModel(vm);
                    ResetClickListener localResetClickListener = resetClickListener;
                    if (localResetClickListener == null) {
                        localResetClickListener = new ResetClickListener();
                        resetClickListener = localResetClickListener;
                    }
                    resetListener = localResetClickListener.setViewModel(vm);
                    OffsetLongClickListener localOffsetLongClickListener = offsetLongClickListener;
                    if (localOffsetLongClickListener == null) {
                        localOffsetLongClickListener = new OffsetLongClickListener();
                        offsetLongClickListener = localOffsetLongClickListener;
                    }
                    offsetLongListener = localOffsetLongClickListener.setViewModel(vm);
                    ToggleClickListener localToggleClickListener = toggleClickListener;
                    if (localToggleClickListener == null) {
                        localToggleClickListener = new ToggleClickListener();
                        toggleClickListener = localToggleClickListener;
                    }
                    toggleListener = localToggleClickListener.setViewModel(vm);
                    SaveClickListener localSaveClickListener = saveClickListener;
                    if (localSaveClickListener == null) {
                        localSaveClickListener = new SaveClickListener();
                        saveClickListener = localSaveClickListener;
                    }
                    saveListener = localSaveClickListener.setViewModel(vm);
                    SwapLongClickListener localSwapLongClickListener = swapLongClickListener;
                    if (localSwapLongClickListener == null) {
                        localSwapLongClickListener = new SwapLongClickListener();
                        swapLongClickListener = localSwapLongClickListener;
                    }
                    swapLongListener = localSwapLongClickListener.setViewModel(vm);
                    ShowClickListener localShowClickListener = showClickListener;
                    if (localShowClickListener == null) {
                        localShowClickListener = new ShowClickListener();
                        showClickListener = localShowClickListener;
                    }
                    showListener = localShowClickListener.setViewModel(vm);
                }
            }
            // 25 = notch (1) | 8 | 16. Re-registering slot 0 moves the observer to the current
            // flow. A null flow drops the observer, and safeUnbox turns the missing value into
            // false.
            if ((dirty & 25L) != 0L) {
                MutableStateFlow<Boolean> notchCompensation = vm != null ? vm.getNotchCompensation() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, notchCompensation);
                notchCompensationValue = ViewDataBinding.safeUnbox(notchCompensation != null ? notchCompensation.getValue() : null);
            }
            // 26 is x label (2), 8 or 16; slot 1 follows the x label flow, so a later value
            // emitted by that flow comes back as onFieldChange field 1.
            if ((dirty & 26L) != 0L) {
                MutableStateFlow<String> xLabel = vm != null ? vm.getXValue() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, xLabel);
                xLabelValue = xLabel != null ? xLabel.getValue() : null;
            }
            // 28 is y label (4), 8 or 16; slot 2 follows the y label flow, so a later value
            // emitted by that flow comes back as onFieldChange field 2.
            if ((dirty & 28L) != 0L) {
                MutableStateFlow<String> yLabel = vm != null ? vm.getYValue() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, yLabel);
                yLabelValue = yLabel != null ? yLabel.getValue() : null;
            }
        }

        if ((dirty & 25L) != 0L) {
            // Runs under the same mask that computed notchCompensationValue, so with no model or
            // no flow the switch is set unchecked.
            CompoundButtonBindingAdapter.setChecked(offsetEnable, notchCompensationValue);
        }
        // The inverse listener is attached only when bit 16 is set, which the constructor's
        // invalidateAll guarantees once; a model change alone leaves the existing listener in
        // place, and it reads mViewmodel at the time of each toggle.
        if ((dirty & 16L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(offsetEnable, null, checkedCallback);
        }
        if ((dirty & 26L) != 0L) {
            TextViewBindingAdapter.setText(offsetLabelX, xLabelValue);
        }
        if ((dirty & 28L) != 0L) {
            TextViewBindingAdapter.setText(offsetLabelY, yLabelValue);
        }
        // Wiring as the listener bodies show: offsetXdecrease clicks go to decreaseX and long
        // presses to pressLeft, offsetXincrease to increaseX and pressRight, offsetXreset to
        // resetX, offsetYdecrease to decreaseY and pressUp, offsetYIncrease to increaseY and
        // pressDown, and offsetYreset to resetY.
        if ((dirty & 24L) != 0L) {
            offsetXdecrease.setOnClickListener(saveListener);
            offsetXdecrease.setOnLongClickListener(swapLongListener);
            offsetXincrease.setOnClickListener(resetListener);
            offsetXincrease.setOnLongClickListener(resetLongListener);
            offsetXreset.setOnClickListener(showListener);
            offsetYdecrease.setOnClickListener(minusListener);
            offsetYdecrease.setOnLongClickListener(offsetLongListener);
            offsetYIncrease.setOnClickListener(plusListener);
            offsetYIncrease.setOnLongClickListener(clearLongListener);
            offsetYreset.setOnClickListener(toggleListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones starting value before the constructor
        // reaches invalidateAll.
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object object, int propagationId) {
        // fieldIndex is the slot passed to updateStateFlowRegistration in executeBindings: 0
        // notch, 1 x label, 2 y label. Returning true lets the base class schedule a rebind.
        switch (fieldIndex) {
            case 0:
                return onChangeNotchCompensation((MutableStateFlow<Boolean>) object, propagationId);
            case 1:
                return onChangeXLabel((MutableStateFlow<String>) object, propagationId);
            case 2:
                return onChangeYLabel((MutableStateFlow<String>) object, propagationId);
            default:
                return false;
        }
    }

    /**
     * Holds the model set during executeBindings and forwards a click to its decreaseX.
     * setViewModel returns null for a null model and this otherwise, so the result can be handed
     * straight to a view's listener setter; the other listener classes below follow the same
     * pattern.
     */
    public static class SaveClickListener implements View.OnClickListener {

        private OffsetViewModel value;

        public SaveClickListener setViewModel(OffsetViewModel vm) {
            this.value = vm;
            if (vm == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View source) {
            this.value.decreaseX(source);
        }
    }

    /**
     * Forwards a click to the held model's increaseY.
     */
    public static class PlusClickListener implements View.OnClickListener {

        private OffsetViewModel value;

        public PlusClickListener setViewModel(OffsetViewModel vm) {
            this.value = vm;
            if (vm == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View source) {
            this.value.increaseY(source);
        }
    }

    /**
     * Forwards a click to the held model's resetY.
     */
    public static class ToggleClickListener implements View.OnClickListener {

        private OffsetViewModel value;

        public ToggleClickListener setViewModel(OffsetViewModel vm) {
            this.value = vm;
            if (vm == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View source) {
            this.value.resetY(source);
        }
    }

    /**
     * Forwards a click to the held model's increaseX.
     */
    public static class ResetClickListener implements View.OnClickListener {

        private OffsetViewModel value;

        public ResetClickListener setViewModel(OffsetViewModel vm) {
            this.value = vm;
            if (vm == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View source) {
            this.value.increaseX(source);
        }
    }

    /**
     * Returns the held model's pressLeft result as the long-click consumed flag.
     */
    public static class SwapLongClickListener implements View.OnLongClickListener {

        private OffsetViewModel value;

        public SwapLongClickListener setViewModel(OffsetViewModel vm) {
            this.value = vm;
            if (vm == null) {
                return null;
            }
            return this;
        }

        @Override
        public boolean onLongClick(View source) {
            return this.value.pressLeft(source);
        }
    }

    /**
     * Forwards a click to the held model's resetX.
     */
    public static class ShowClickListener implements View.OnClickListener {

        private OffsetViewModel value;

        public ShowClickListener setViewModel(OffsetViewModel vm) {
            this.value = vm;
            if (vm == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View source) {
            this.value.resetX(source);
        }
    }

    /**
     * Returns the held model's pressRight result as the long-click consumed flag.
     */
    public static class ResetLongClickListener implements View.OnLongClickListener {

        private OffsetViewModel value;

        public ResetLongClickListener setViewModel(OffsetViewModel vm) {
            this.value = vm;
            if (vm == null) {
                return null;
            }
            return this;
        }

        @Override
        public boolean onLongClick(View source) {
            return this.value.pressRight(source);
        }
    }

    /**
     * Returns the held model's pressUp result as the long-click consumed flag.
     */
    public static class OffsetLongClickListener implements View.OnLongClickListener {

        private OffsetViewModel value;

        public OffsetLongClickListener setViewModel(OffsetViewModel vm) {
            this.value = vm;
            if (vm == null) {
                return null;
            }
            return this;
        }

        @Override
        public boolean onLongClick(View source) {
            return this.value.pressUp(source);
        }
    }

    /**
     * Returns the held model's pressDown result as the long-click consumed flag.
     */
    public static class ClearLongClickListener implements View.OnLongClickListener {

        private OffsetViewModel value;

        public ClearLongClickListener setViewModel(OffsetViewModel vm) {
            this.value = vm;
            if (vm == null) {
                return null;
            }
            return this;
        }

        @Override
        public boolean onLongClick(View source) {
            return this.value.pressDown(source);
        }
    }

    /**
     * Forwards a click to the held model's decreaseY.
     */
    public static class MinusClickListener implements View.OnClickListener {

        private OffsetViewModel value;

        public MinusClickListener setViewModel(OffsetViewModel vm) {
            this.value = vm;
            if (vm == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View source) {
            this.value.decreaseY(source);
        }
    }
}
