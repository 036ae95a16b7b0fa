package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;

import kotlinx.coroutines.flow.r_2;

import me.pelvato.custom.aim.crosshair.ui.viewmodel.AppFilterViewModel;

/**
 * The switch mirrors the view model's enabled state and writes toggles back. The reset button
 * calls onDismissClick.
 */
public class AppFilterBindingImpl extends AppFilterBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 3 is the title, cast in the constructor from bindings[3].
        sViewsWithIds.put(2131230819, 3);
    }

    private ResetClickListener resetClickListener;
    private CheckedChangeListener switchCheckedListener;
    // 1: enabled state changed, 2: view model set, 4: initial binding
    private long dirtyFlags;

    public AppFilterBindingImpl(androidx.databinding.e_2 component, View root) {
        // The array has 4 slots, and indices 0 through 3 are read in the next constructor.
        this(component, root, ViewDataBinding.t(component, root, 4, null, sViewsWithIds));
    }

    private AppFilterBindingImpl(androidx.databinding.e_2 component, View root,
                                 Object[] bindings) {
        super(component, root, 1, (ConstraintLayout) bindings[0], (MaterialSwitch) bindings[1],
            (TextView) bindings[3], (Button) bindings[2]);
        // All bits stay set until invalidateAll narrows them to the initial-pass bit.
        this.dirtyFlags = -1L;
        this.corosshairAppItemContainer.setTag(null);
        this.crosshairAppSwitch.setTag(null);
        this.resetCrosshairApp.setTag(null);
        this.C(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside both 7 and 6, so the first pass sets the switch and attaches both
            // listeners.
            this.dirtyFlags = 4L;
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
    protected boolean u(int index, Object arg1, int arg2) {
        // Index 0 matches the slot given to o_2.c in k.
        return switch (index) {
            case 0 -> this.onChangeViewmodelEnabled((r_2<Boolean>) arg1, arg2);
            default -> false;
        };
    }

    private boolean onChangeViewmodelEnabled(r_2<Boolean> flow, int index) {
        if (index != 0) return false;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        return true;
    }

    @Override
    protected void k() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so a change arriving mid-pass schedules
            // another pass.
            this.dirtyFlags = 0L;
        }

        final AppFilterViewModel viewModel = this.mViewmodel;
        boolean enabledValue = false;
        CheckedChangeListener checkedListener = null;
        // 7 covers every bit, so any change re-reads the enabled state.
        final long changed = 7L & flags;
        ResetClickListener clickListener;

        if (changed != 0L) {
            // Listeners are refreshed only when bit 2 or 4 is set. For example, flags 1 (enabled
            // changed) leaves both listeners alone and only updates the switch state.
            if ((flags & 6L) != 0L && viewModel != null) {
                ResetClickListener currentClick = this.resetClickListener;
                if (currentClick == null) {
                    currentClick = new ResetClickListener();
                    this.resetClickListener = currentClick;
                }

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

            r_2<Boolean> flow;
            if (viewModel == null) flow = null;
            else flow = viewModel.getEnabledState();

            // Slot 0 must agree with case 0 in u.
            androidx.databinding.o_2.c(this, 0, flow);
            enabledValue = ViewDataBinding.A(flow != null ? flow.getValue() : null);
        } else {
            clickListener = null;
        }

        if (changed != 0L) {
            a0.a_2.a(this.crosshairAppSwitch, enabledValue);
        }
        if ((flags & 6L) != 0L) {
            a0.a_2.b(this.crosshairAppSwitch, checkedListener, this.switchChangeListener);
            this.resetCrosshairApp.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setViewmodel(AppFilterViewModel model) {
        this.mViewmodel = model;

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.c(1);
        super.y();
    }

    // Writes the switch state back into the view model
    private androidx.databinding.g_2 switchChangeListener = new androidx.databinding.g_2() {
        @Override
        public void a() {
            // mViewmodel is read at event time. The toggle is dropped when there is no view model
            // or no enabled state.
            boolean checked = crosshairAppSwitch.isChecked();
            AppFilterViewModel viewModel = mViewmodel;
            boolean hasModel = viewModel != null;

            if (hasModel) {
                r_2<Boolean> enabled = viewModel.getEnabledState();
                boolean hasState = enabled != null;
                if (hasState) {
                    enabled.setValue(checked);
                }
            }
        }
    };

    public static class ResetClickListener implements View.OnClickListener {
        private AppFilterViewModel viewModel;

        public ResetClickListener setViewModel(AppFilterViewModel model) {
            this.viewModel = model;
            // A null model yields null, so the reset button's handler is cleared.
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onDismissClick(view);
        }
    }

    public static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private AppFilterViewModel viewModel;

        public CheckedChangeListener setViewModel(AppFilterViewModel model) {
            this.viewModel = model;
            // A null model yields null, so the switch's handler is cleared.
            return model == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            viewModel.onToggleChanged(button, isChecked);
        }
    }
}
