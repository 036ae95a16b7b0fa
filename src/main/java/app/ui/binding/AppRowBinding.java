/*
 * Holds the views of one app row after a single lookup. inflate() inflates the layout without
 * attaching it, optionally adds it to the parent, and passes the root to bind(). bind() finds each
 * required child by id and throws on the first one that is absent, so a returned binding always
 * has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import me.pelvato.custom.aim.crosshair.R;

/**
 * Views of an app row: icon, label and the switch that allows the app.
 */
public final class AppRowBinding {
  private final LinearLayout rootView;

  public final MaterialSwitch appSwitch;

  public final ImageView icon;

  public final TextView label;

  private AppRowBinding(LinearLayout rootView, MaterialSwitch appSwitch, ImageView icon,
      TextView label) {
    this.rootView = rootView;
    this.appSwitch = appSwitch;
    this.icon = icon;
    this.label = label;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AppRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the row root rather than the parent, and bind()
    // needs that root.
    View root = inflater.inflate(R.layout.app_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppRowBinding bind(View rootView) {
    int id;
    // A missing view breaks out of this block while id still holds the id being looked for, so the
    // exception names that exact view.
    missingId: {
      id = R.id.app_switch;
      MaterialSwitch appSwitch = ViewBindings.findChildViewById(rootView, id);
      if (appSwitch == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AppRowBinding((LinearLayout) rootView, appSwitch, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
