package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.model.AppInfo;
import app.ui.binding.AppRowBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapter for rendering a list of {@link AppInfo} entries, each with a switch showing
 * whether the app's package is in the allowed list.  The adapter leverages
 * {@link DiffUtil} to minimise rebinding work when the underlying data set is updated.  It
 * exposes a callback that is invoked whenever the user toggles a switch.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    /** Internal mutable data set of applications shown in the list. */
    private final List<AppInfo> items = new ArrayList<>();

    /** Current package names in the allowed list. */
    private List<String> allowedApps = new ArrayList<>();

    /** Callback invoked whenever the allowed list changes.  May be {@code null}. */
    @Nullable
    private Function1<? super List<String>, Unit> onAllowedAppsChanged;

    /**
     * Submits a new list of {@link AppInfo} items.  Internally a {@link DiffUtil.Callback} is
     * used to compute a minimal update.
     *
     * @param newList the full list of applications to display.
     */
    public void submitItems(@NonNull List<AppInfo> newList) {
        // The diff must be computed before items changes, because the callback holds this same
        // list rather than a copy. newList must not be items itself, or clear() would empty both.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new AppDiffCallback(items, newList));
        items.clear();
        items.addAll(newList);
        diff.dispatchUpdatesTo(this);
    }

    /**
     * Updates the internal allowed list used to decide which switches are turned on.  The
     * supplied list replaces the contents of the existing allowed list.
     *
     * @param newAllowedApps the new set of package names.
     */
    public void setAllowedApps(@NonNull List<String> newAllowedApps) {
        // Replaced in place without notifying, so bound switches keep their state until they are
        // next rebound.
        allowedApps.clear();
        allowedApps.addAll(newAllowedApps);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppRowBinding binding = AppRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AppViewHolder(binding);
    }

    /**
     * Registers a callback that is invoked whenever the allowed list of applications is
     * modified by the user.  The callback receives the adapter's current allowed list.
     *
     * @param action the callback to invoke on change.
     */
    public void setOnAllowedAppsChanged(@NonNull Function1<? super List<String>, Unit> action) {
        onAllowedAppsChanged = action;
    }

    /**
     * Calculates changes between two versions of the app data.  Items are the same when
     * their package names match; contents are the same when the entries are equal.
     */
    public static final class AppDiffCallback extends DiffUtil.Callback {

        private final List<AppInfo> oldItems;
        private final List<AppInfo> newItems;

        public AppDiffCallback(@NonNull List<AppInfo> old, @NonNull List<AppInfo> newItems) {
            this.oldItems = old;
            this.newItems = newItems;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Same package but unequal AppInfo means the row is rebound in place, not removed and
            // reinserted.
            return Objects.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Row identity is the package name only, so two entries with one package are treated
            // as the same row.
            return Objects.equals(oldItems.get(oldItemPosition).getPackageName(), newItems.get(newItemPosition).getPackageName());
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }
    }

    /**
     * View holder for an application row.  Each row displays an icon, a label and a
     * {@link MaterialSwitch}.  Click handling is routed back to the adapter to update
     * the allowed list.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder {

        private final AppRowBinding binding;

        public AppViewHolder(@NonNull AppRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Binds the application information to the row.  The switch reflects whether the
         * package is currently allowed and clicking it will update the adapter's
         * allowed list and notify the callback.
         */
        public void bind(int position) {
            // The row is looked up from the bind argument, which is valid even while adapter
            // updates are pending.
            AppInfo info = items.get(position);
            MaterialSwitch s = binding.appSwitch;
            s.setChecked(allowedApps.contains(info.getPackageName()));
            // The listener is replaced on every bind, so a recycled holder toggles the package it
            // now shows. The captured info is fixed at bind time.
            s.setOnClickListener(v -> {
                if (allowedApps.contains(info.getPackageName())) {
                    allowedApps.remove(info.getPackageName());
                } else {
                    allowedApps.add(info.getPackageName());
                }
                // notify listener of change
                if (onAllowedAppsChanged != null) {
                    // The callback receives the adapter's own mutable list, so later clicks change
                    // what the callback was given.
                    onAllowedAppsChanged.invoke(allowedApps);
                }
            });
            binding.icon.setImageDrawable(info.getIcon());
            binding.label.setText(info.getLabel());
        }
    }
}
