/*
 * Holds the home screen's views after one lookup pass. inflate() inflates the layout without
 * attaching it, adds it to the parent only when asked, and then calls bind(). bind() checks the
 * three required children in order, support frame, content container, version text, and throws
 * naming the first one that is missing, so every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import me.pelvato.custom.aim.crosshair.R;

/**
 * Views of the home screen: the option panels' container, the version text and the banner slot.
 */
public final class HomeScreenBinding {
  private final LinearLayout rootView;

  public final FrameLayout supportFrame;

  public final LinearLayout containerContent;

  public final TextView versionText;

  private HomeScreenBinding(LinearLayout rootView, FrameLayout supportFrame,
      LinearLayout containerContent, TextView versionText) {
    this.rootView = rootView;
    this.supportFrame = supportFrame;
    this.containerContent = containerContent;
    this.versionText = versionText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater must not attach, so that the layout root itself comes back for bind() to cast
    // and search.
    View root = inflater.inflate(R.layout.home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeScreenBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it holding the
    // missing view's id for the message below.
    missingId: {
      id = R.id.support_frame;
      FrameLayout supportFrame = ViewBindings.findChildViewById(rootView, id);
      if (supportFrame == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the home screen layout's root is not a LinearLayout.
      return new HomeScreenBinding((LinearLayout) rootView, supportFrame, containerContent,
          versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
