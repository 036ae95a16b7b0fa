/*
 * Gives typed access to the item detail layout's views: a LinearLayout root, header and footer
 * containers, an icon, a badge and a title. inflate builds the layout and passes the root to bind,
 * which looks up the five children in a fixed order and returns a binding only when all of them
 * are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.pelvato.custom.aim.crosshair.R;

/**
 * Views of the item layout with two containers, two images and a title.
 */
public final class ItemDetailBinding {
  private final LinearLayout rootView;

  public final LinearLayout headerContainer;

  public final LinearLayout footerContainer;

  public final ImageView iconView;

  public final ImageView badgeIcon;

  public final TextView titleText;

  private ItemDetailBinding(LinearLayout rootView,
      LinearLayout headerContainer, LinearLayout footerContainer,
      ImageView iconView, ImageView badgeIcon, TextView titleText) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.footerContainer = footerContainer;
    this.iconView = iconView;
    this.badgeIcon = badgeIcon;
    this.titleText = titleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, which bind needs; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDetailBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view; when several
    // are missing, the message names the first in the order header, footer, icon, badge, title.
    missingId: {
      id = R.id.header_container;
      LinearLayout headerContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails here with a
      // ClassCastException.
      return new ItemDetailBinding((LinearLayout) rootView, headerContainer, footerContainer,
          iconView, badgeIcon, titleText);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
