/*
 * Shows two tabs over a view pager, one for built-in assets and one for custom picks. It keeps the
 * selected tab in step with the mode of the activity-scoped AssetViewModel in both directions: a
 * tab selection updates the mode, and a mode change selects the matching tab.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.extensions.observe
import app.ui.binding.TabPagerBinding

import me.pelvato.custom.aim.crosshair.ui.viewmodel.AssetViewModel

class AssetManagerFragment : AssetManagerFragmentBase() {

    private val viewModel by activityViewModels<AssetViewModel>()

    /**
     * The binding is set in onCreateView and read back with non-null assertion right after.
     */
    private var binding: TabPagerBinding? = null

    /**
     * The titles must stay in the same order as tabFragments, because both are indexed by pager
     * position.
     */
    private val tabTitles by lazy { listOf("BUILT-IN", "CUSTOM") }

    /**
     * Lazy creation keeps the same fragment instances for the life of this fragment, even when its
     * view is recreated.
     */
    private val tabFragments by lazy {
        listOf<Fragment>(AssetBuiltinFragment(), AssetPickerFragment())
    }

    private var pagerAdapter: AssetPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        TabPagerBinding.inflate(
            inflater, container, false
        ).run { binding = this }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.bindTabs()
    }

    private fun TabPagerBinding.bindTabs() {
        pagerAdapter = AssetPagerAdapter(this@AssetManagerFragment, tabFragments)

        viewPager.adapter = pagerAdapter

        TabLayoutMediator(
            tabLayout, viewPager
        ) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The selected position, 0 for built-in or 1 for custom, is stored as the mode.
                viewModel.updateMode(tabLayout.selectedTabPosition)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })

        // A tab is selected only when it differs from the current one. Without that check, select
        // would fire onTabSelected, which pushes the same mode again.
        observe(viewModel.modeFlow, viewLifecycleOwner.lifecycle) { position ->
            if (position != tabLayout.selectedTabPosition)
                // getTabAt returns null for a position outside the tabs, so such a mode value is
                // ignored.
                tabLayout.getTabAt(position)?.select()
        }
    }
}
