package app.ui.list;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageButtonBinding;

/**
 * View holder representing a single icon button.  Selection state is handled by
 * setting the {@code selected} property on the button.
 */
public final class IconViewHolder extends RecyclerView.ViewHolder {

    private final ImageButtonBinding binding;

    public IconViewHolder(@NonNull ImageButtonBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Binds the specified icon to this view holder.  The {@code selected} flag is
     * used to toggle the visual state of the button.  The {@code listener} is
     * attached directly to the view.
     *
     * @param selected {@code true} if this item should show as selected.
     * @param icon icon bitmap to show.
     * @param listener click listener.
     */
    public void bind(boolean selected, @NonNull Bitmap icon,
              @Nullable View.OnClickListener listener) {
        // Every field is set on every bind, so no state is left over from a recycled row.
        binding.button.setImageBitmap(icon);
        binding.button.setSelected(selected);
        // A null listener clears any listener left from an earlier bind.
        binding.button.setOnClickListener(listener);
    }
}
