/*
 * Bottom sheet showing the crosshair assets in a six-column grid. Each time the asset list
 * arrives, it reads the stored id to mark the current choice and then submits the list. A tap
 * passes the position to updateId and dismisses the sheet.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.extensions.observe
import app.ui.binding.RecyclerLayoutBinding
import app.ui.list.SingleChoiceAdapter
import kotlinx.coroutines.flow.first
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AssetViewModel

/**
 * Sheet with the built-in crosshairs. An asset's position is its id; a tap stores it and closes
 * the sheet.
 */
class CrosshairSelectorFragment : SettingsBottomSheetFragment() {
    private val viewModel: AssetViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerLayoutBinding.inflate(inflater, container, false)
        val adapter = SingleChoiceAdapter()
        // Positions follow the submitted list's order, which is why the position can be stored as
        // the id.
        adapter.setOnItemClick { position ->
            viewModel.updateId(position)
            dismiss()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(inflater.context, 6)
        binding.recyclerView.adapter = adapter
        // first() reads only the id stored at that moment, so the mark is set again with each new
        // asset list; for example, 14 assets fill three rows.
        observe(viewModel.assets, viewLifecycleOwner.lifecycle) { assets ->
            adapter.setSelectedPosition(viewModel.idFlow.first())
            adapter.submitItems(assets)
        }
        return binding.root
    }
}
