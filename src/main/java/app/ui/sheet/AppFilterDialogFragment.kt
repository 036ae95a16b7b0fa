/*
 * Bottom sheet that lists apps, showing a progress bar while the list loads. It uses the
 * activity's AppFilterViewModel, observes filteredApps against the view lifecycle, and sends every
 * switch change back as the new allowed list.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.observe
import app.model.AppListState
import app.ui.binding.ProgressRecyclerBinding
import app.ui.list.AppListAdapter
import kotlinx.coroutines.flow.first
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AppFilterViewModel

/**
 * Sheet listing the launchable apps; each switch adds its app to, or takes it from, the allowed
 * list.
 */
class AppFilterDialogFragment : AppsBottomSheetFragment() {
    /**
     * activityViewModels returns the instance the hosting activity holds, so the state outlives
     * the sheet.
     */
    private val viewModel: AppFilterViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ProgressRecyclerBinding.inflate(inflater, container, false)
        val adapter = AppListAdapter()
        // toList hands the view model a fresh list, not the adapter's own collection.
        adapter.setOnAllowedAppsChanged { viewModel.allowApps(it.toList()) }
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        // Observing with the view's lifecycle, not the fragment's, ties updates to the binding's
        // lifetime.
        observe(viewModel.filteredApps, viewLifecycleOwner.lifecycle) { state ->
            binding.progressBar.isVisible = state is AppListState.Loading
            binding.listContainer.isVisible = state is AppListState.Loaded
            if (state is AppListState.Loaded) {
                // The switches read the allowed list when rows are bound, so it is set first.
                adapter.setAllowedApps(viewModel.allowedApps.first())
                adapter.submitItems(state.apps)
            }
        }
        return binding.root
    }
}
