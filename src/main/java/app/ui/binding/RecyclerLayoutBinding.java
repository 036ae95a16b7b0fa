/*
 * Gives typed access to a layout with a LinearLayout root and one RecyclerView. inflate builds the
 * layout and passes the root to bind, which finds the list by id or throws with that id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import me.pelvato.custom.aim.crosshair.R;

/**
 * Views of the layout with a single list.
 */
public final class RecyclerLayoutBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  private RecyclerLayoutBinding(LinearLayout rootView,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs; parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerLayoutBinding bind(View rootView) {
    int id;
    // With one required view the labelled block has a single exit, so a break means the list was
    // not found.
    missingId: {
      id = R.id.crosshair_list;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerLayoutBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
