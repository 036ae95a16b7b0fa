/*
 * Binds an app filter row to an AppFilterViewModel. The switch shows a boolean flow, and each
 * toggle goes both to the view model's onToggleChanged and back into that flow; the reset button
 * forwards its clicks. dirtyFlags collects change bits from setViewModel, invalidateAll and
 * onFieldChange. requestRebind leads to executeBindings, which takes and clears the bits and
 * applies only the updates they select.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import kotlinx.coroutines.flow.MutableStateFlow;

import me.pelvato.custom.aim.crosshair.R;
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AppFilterViewModel;

/**
 * The switch mirrors the view model's enabled state and writes toggles back. The reset button
 * calls onChooseAppsClick.
 */
public class AppFilterBindingImpl extends AppFilterBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // app_filter_title goes to slot 3, which the constructor casts to the title text.
        sViewsWithIds.put(R.id.app_filter_title, 3);
    }

    private ResetClickListener resetClickListener;
    private CheckedChangeListener switchCheckedListener;
    // 1: enabled state changed, 2: view model set, 4: initial binding
    private long dirtyFlags;

    public AppFilterBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // Four slots: the container at 0, the switch at 1, the reset button at 2 and the title at
        // 3.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private AppFilterBindingImpl(androidx.databinding.DataBindingComponent component, View root,
                                 Object[] bindings) {
        super(component, root, 1, (ConstraintLayout) bindings[0], (MaterialSwitch) bindings[1],
            (TextView) bindings[3], (Button) bindings[2]);
        // Sets all bits, though invalidateAll below narrows them to bit 4 before any pass runs.
        this.dirtyFlags = -1L;
        this.corosshairAppItemContainer.setTag(null);
        this.crosshairAppSwitch.setTag(null);
        this.resetCrosshairApp.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside both the 7 and 6 masks, so the first pass registers the flow, sets
            // the switch and attaches every listener.
            this.dirtyFlags = 4L;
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
        // Id 0 matches the slot given to updateStateFlowRegistration in executeBindings.
        return switch (id) {
            case 0 -> this.onChangeViewmodelEnabled((MutableStateFlow<Boolean>) value, other);
            default -> false;
        };
    }

    private boolean onChangeViewmodelEnabled(MutableStateFlow<Boolean> flow, int other) {
        // Other change codes are ignored; only a value change marks bit 1 and, by returning true,
        // asks for a rebind.
        if (other != 0) return false;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Swapping under the lock keeps any bits set during this pass for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final AppFilterViewModel viewModel = this.mViewmodel;
        boolean enabledValue = false;
        CheckedChangeListener checkedListener = null;
        // Example: a change in the flow alone gives flags 1, so changed is 1 but flags & 6 is 0;
        // the switch is set checked again while its listeners and the reset listener stay as they
        // are.
        final long changed = 7L & flags;
        ResetClickListener clickListener;

        if (changed != 0L) {
            if ((flags & 6L) != 0L && viewModel != null) {
                ResetClickListener currentClick = this.resetClickListener;
                if (currentClick == null) {
                    currentClick = new ResetClickListener();
                    this.resetClickListener = currentClick;
                }

                // Both listeners are reused and only retargeted to the new view model.
                clickListener = currentClick.setViewModel(viewModel);
                CheckedChangeListener currentChecked = this.switchCheckedListener;
                if (currentChecked == null) {
                    currentChecked = new CheckedChangeListener();
                    this.switchCheckedListener = currentChecked;
                }

                checkedListener = currentChecked.setViewModel(viewModel);
            } else {
                clickListener = null;
                checkedListener = null;
            }

            MutableStateFlow<Boolean> flow;
            if (viewModel == null) flow = null;
            else flow = viewModel.getEnabledState();

            // Slot 0 must agree with case 0 in onFieldChange.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow);
            // A missing flow or a null value unboxes to false, which leaves the switch unchecked.
            enabledValue = ViewDataBinding.safeUnbox(flow != null ? flow.getValue() : null);
        } else {
            clickListener = null;
        }

        if (changed != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.crosshairAppSwitch, enabledValue);
        }
        if ((flags & 6L) != 0L) {
            // The checked listener and the inverse listener are attached together, so a toggle
            // both notifies the view model and writes the new state into its flow.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.crosshairAppSwitch, checkedListener, this.switchChangeListener);
            this.resetCrosshairApp.setOnClickListener(clickListener);
        }
    }

    /** Variable id 1 is the view model, the id setViewModel notifies. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((AppFilterViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(AppFilterViewModel model) {
        this.mViewmodel = model;

        synchronized (this) {
            // Bit 2 lies in both masks, so the next pass re-registers the flow and rebinds all
            // listeners to this model.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    // Writes the switch state back into the view model
    private androidx.databinding.InverseBindingListener switchChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = crosshairAppSwitch.isChecked();
            AppFilterViewModel viewModel = mViewmodel;
            if (viewModel != null) {
                MutableStateFlow<Boolean> enabled = viewModel.getEnabledState();
                if (enabled != null) {
                    // The flow change comes back through onFieldChange as bit 1, and the next pass
                    // sets the switch to the state it already has.
                    enabled.setValue(checked);
                }
            }
        }
    };

    /**
     * A null model gives null from setViewModel, so the button ends up with no click listener.
     */
    public static class ResetClickListener implements View.OnClickListener {
        private AppFilterViewModel viewModel;

        public ResetClickListener setViewModel(AppFilterViewModel model) {
            this.viewModel = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onChooseAppsClick(view);
        }
    }

    /**
     * Reused in the same way; passes the switch and its new state straight to onToggleChanged.
     */
    public static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private AppFilterViewModel viewModel;

        public CheckedChangeListener setViewModel(AppFilterViewModel model) {
            this.viewModel = model;
            return model == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            viewModel.onToggleChanged(button, isChecked);
        }
    }
}
