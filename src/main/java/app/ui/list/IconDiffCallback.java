package app.ui.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.model.CrosshairAsset;

import java.util.List;
import java.util.Objects;

/**
 * Diff callback for {@link CrosshairAsset} objects.  Items are the same when their ids
 * match; contents are the same when the entries are equal.
 */
public final class IconDiffCallback extends DiffUtil.Callback {

    private final List<CrosshairAsset> oldItems;
    private final List<CrosshairAsset> newItems;

    public IconDiffCallback(@NonNull List<CrosshairAsset> old, @NonNull List<CrosshairAsset> newItems) {
        this.oldItems = old;
        this.newItems = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Equal ids with unequal assets rebind the row in place.
        return Objects.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Rows match by id. Objects.equals makes two null ids count as the same row.
        return Objects.equals(oldItems.get(oldItemPosition).getId(), newItems.get(newItemPosition).getId());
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
