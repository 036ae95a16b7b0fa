/*
 * Holds the overlay layout's root and its crosshair image. inflate() inflates without attaching,
 * adds the root to the parent only on request, and hands it to bind(). bind() throws, naming the
 * id, when the crosshair view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import me.pelvato.custom.aim.crosshair.R;

/**
 * Views of the overlay window: the crosshair image.
 */
public final class OverlayBinding {
  private final FrameLayout rootView;

  public final ImageView crosshair;

  private OverlayBinding(FrameLayout rootView, ImageView crosshair) {
    this.rootView = rootView;
    this.crosshair = crosshair;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static OverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the overlay root, not the parent.
    View root = inflater.inflate(R.layout.overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OverlayBinding bind(View rootView) {
    int id;
    // The break leaves id set to the id that failed, so the message names it.
    missingId: {
      id = R.id.crosshair;
      ImageView crosshair = ViewBindings.findChildViewById(rootView, id);
      if (crosshair == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new OverlayBinding((FrameLayout) rootView, crosshair);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
