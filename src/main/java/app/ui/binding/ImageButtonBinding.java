/*
 * Wraps a layout whose root view is itself an ImageButton, so getRoot and the button field return
 * the same view; inflate creates that view and bind wraps an existing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import me.pelvato.custom.aim.crosshair.R;

public final class ImageButtonBinding {

    private final ImageButton rootView;

    public final ImageButton button;

    private ImageButtonBinding(ImageButton rootView, ImageButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    public ImageButton getRoot() {
        return rootView;
    }

    /**
     * The view is inflated unattached and added by hand when attach is true, so parent must be
     * non-null in that case.
     */
    public static ImageButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.image_button, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * A null root throws NullPointerException with the message rootView.
     */
    public static ImageButtonBinding bind(View root) {
        if (root != null) {
            ImageButton button = (ImageButton) root;
            return new ImageButtonBinding(button, button);
        }
        throw new NullPointerException("rootView");
    }
}
