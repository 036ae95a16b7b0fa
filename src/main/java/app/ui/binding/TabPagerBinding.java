/*
 * Gives typed access to a card layout that holds a TabLayout and a ViewPager2. inflate builds the
 * layout and passes its root to bind, which finds the tabs and the pager by id and throws, naming
 * the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import me.pelvato.custom.aim.crosshair.R;

/**
 * Views of the card layout with tabs and a pager.
 */
public final class TabPagerBinding {
  private final MaterialCardView rootView;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  private TabPagerBinding(MaterialCardView rootView, TabLayout tabLayout,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static TabPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the card itself, which bind casts; parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabPagerBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break carries the missing id; the tabs are checked before
    // the pager.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or the cast fails.
      return new TabPagerBinding((MaterialCardView) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
