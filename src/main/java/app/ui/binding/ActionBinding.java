/*
 * Gives typed access to the views of the action layout: a ConstraintLayout root, a button and a
 * status text. inflate builds the layout and passes its root to bind. bind looks up each required
 * child by id and either returns a binding that holds all of them or throws, naming the first id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.pelvato.custom.aim.crosshair.R;

/**
 * Views of the layout with a button and a text.
 */
public final class ActionBinding {
  private final ConstraintLayout rootView;

  public final Button actionButton;

  public final TextView statusText;

  private ActionBinding(ConstraintLayout rootView, Button actionButton,
      TextView statusText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.statusText = statusText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which is what bind expects;
    // parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the id of the
    // view that was missing.
    missingId: {
      id = R.id.action_button;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ActionBinding((ConstraintLayout) rootView, actionButton, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
