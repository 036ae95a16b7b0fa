/*
 * Gives typed access to a layout with a CoordinatorLayout root and a MaterialToolbar. Both inflate
 * overloads end in bind, which finds the toolbar by id or throws with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import me.pelvato.custom.aim.crosshair.R;

/**
 * Views of the layout with a coordinator root and a toolbar.
 */
public final class ToolbarBinding {
  private final CoordinatorLayout rootView;

  public final MaterialToolbar toolbar;

  private ToolbarBinding(CoordinatorLayout rootView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ToolbarBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarBinding bind(View rootView) {
    // Only one view is required, so a plain null check takes the place of the labelled block used
    // by the other bindings.
    MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.toolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToolbarBinding((CoordinatorLayout) rootView, toolbar);
  }
}
