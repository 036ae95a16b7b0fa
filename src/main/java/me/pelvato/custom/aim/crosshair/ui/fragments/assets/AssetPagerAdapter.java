/*
 * Serves the given fragment list to a ViewPager2, one page per position.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pager adapter for the ViewPager2 that serves the given fragments.
 */
public final class AssetPagerAdapter extends FragmentStateAdapter {
    /**
     * Stores the caller's list as given; no copy is made here.
     */
    private final List<Fragment> fragments;

    public AssetPagerAdapter(
            @NonNull Fragment fragment,
            @NonNull List<? extends Fragment> fragments
    ) {
        super(fragment);
        this.fragments = (List<Fragment>) fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance instead of a new one. getItemCount reports two pages, so
        // positions 0 and 1 are asked for and the list needs at least two entries.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
