package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CrosshairAsset;

import app.ui.binding.ImageButtonBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adapter for a list of {@link CrosshairAsset} icons with single choice semantics: only
 * the item at the selected position is shown as selected.  A callback is invoked with
 * the position of a tapped item.  This adapter uses {@link DiffUtil} to avoid full list
 * refreshes when the items are replaced.
 */
public final class SingleChoiceAdapter extends RecyclerView.Adapter<IconViewHolder> {

    /** Mutable list of assets displayed in the selector. */
    private final List<CrosshairAsset> items = new ArrayList<>();

    /** The currently selected position in {@link #items}. */
    private int selectedPosition;

    /** Callback invoked when an item is tapped. */
    private Function1<? super Integer, Unit> onItemClick;

    /**
     * Replaces the contents of the adapter with the supplied list.  Uses diff
     * utilities to compute the minimal set of changes.
     *
     * @param newList the new list of items.
     */
    public void submitItems(@NonNull List<CrosshairAsset> newList) {
        // Computed before items is cleared, since the callback holds a reference to items.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new IconDiffCallback(items, newList));
        items.clear();
        items.addAll(newList);
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        // selectedPosition starts at 0, so the first row shows as selected until it is set.
        // Selection follows the index, not the asset, when a submit reorders items. An
        // out-of-range value selects no row.
        boolean selected = position == selectedPosition;
        holder.bind(selected, items.get(position).getIcon(), v -> {
            // On click: notify caller of the tapped position. Rows moved by a submit keep their
            // binding, so the position is read at tap time.
            int current = holder.getBindingAdapterPosition();
            if (onItemClick != null && current != RecyclerView.NO_POSITION) {
                onItemClick.invoke(current);
            }
        });
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageButtonBinding binding = ImageButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new IconViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Sets the position that is shown as selected on the next bind.  Already bound
     * views are not refreshed by this method.
     *
     * @param position position to mark as selected.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Registers a callback to be invoked when the user taps an item.  The index of
     * the clicked item is provided as the parameter.
     *
     * @param action callback to invoke.
     */
    public void setOnItemClick(@NonNull Function1<? super Integer, Unit> action) {
        this.onItemClick = action;
    }
}
