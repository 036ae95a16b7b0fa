/*
 * Gives typed access to a layout that holds a RecyclerView, the LinearLayout around it and a
 * progress bar, all under a LinearLayout root. inflate builds the layout and hands its root to
 * bind, which finds the three children by id and throws, naming the id, when one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import me.pelvato.custom.aim.crosshair.R;

/**
 * Views of the layout with a list, its container and a progress bar.
 */
public final class ProgressRecyclerBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final LinearLayout listContainer;

  public final ProgressBar progressBar;

  private ProgressRecyclerBinding(LinearLayout rootView,
      RecyclerView recyclerView, LinearLayout listContainer,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.listContainer = listContainer;
    this.progressBar = progressBar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProgressRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, so bind searches its children;
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.progress_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressRecyclerBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed, checked
    // in the order list, then container, then progress bar.
    missingId: {
      id = R.id.app_list;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.app_list_container;
      LinearLayout listContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ProgressRecyclerBinding((LinearLayout) rootView, recyclerView, listContainer,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
