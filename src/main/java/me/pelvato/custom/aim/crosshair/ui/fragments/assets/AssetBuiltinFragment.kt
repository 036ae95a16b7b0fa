/*
 * Shows a built-in crosshair asset with a tint and lets the user open a crosshair selector sheet
 * or a color picker. Both view models are activity-scoped, so a choice made in the sheet or the
 * picker reaches this screen through the idFlow and tint observers. The banner in homeAdHandler is
 * paused before either one opens and resumed afterwards. homeAdHandler is lateinit, so it must be
 * assigned before the view is bound.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ui.binding.ItemDetailBinding
import colorpicker.ColorPickerDialog
import app.colors.DefaultColors
import app.extensions.BitmapLoader
import app.extensions.observe
import me.pelvato.custom.aim.crosshair.ui.activity.AdManager
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AssetViewModel
import me.pelvato.custom.aim.crosshair.ui.viewmodel.TintViewModel
import app.ui.sheet.CrosshairSelectorFragment

class AssetBuiltinFragment : CrosshairFragmentBase() {

    private var binding: ItemDetailBinding? = null
    lateinit var homeAdHandler: AdManager

    private val assetViewModel: AssetViewModel by activityViewModels()
    private val tintViewModel: TintViewModel by activityViewModels()
    /**
     * Holds the last tint seen, so the picker opens on the current color. It keeps the default
     * until the first tint emission.
     */
    private var tintColor: Int = DefaultColors.defaultColor()

    private fun bindView(binding: ItemDetailBinding) {
        binding.apply bind@ {
            headerContainer.setOnClickListener { openCrosshairSelector(it) }
            footerContainer.setOnClickListener { openColorPicker(it) }

            // Both observers get the view lifecycle rather than the fragment's, matching binding,
            // which lives only from onCreateView to onDestroyView.
            observe(assetViewModel.idFlow, viewLifecycleOwner.lifecycle) {
                badgeIcon.setImageBitmap(BitmapLoader.load(root.context, it))
            }
            observe(tintViewModel.tint, viewLifecycleOwner.lifecycle) { color ->
                tintColor = color
                iconView.setColorFilter(color)
                // This runs on every tint emission, including the first delivery after binding,
                // not only after a pick.
                homeAdHandler.resumeBanner()
            }
        }
    }

    // The banner is paused while a selector or picker is shown and resumed once it closes.
    private fun openCrosshairSelector(view: View) {
        homeAdHandler.pauseBanner()
        CrosshairSelectorFragment().show(childFragmentManager, "CrosshairSelectorFragment")
    }

    private fun openColorPicker(view: View) {
        homeAdHandler.pauseBanner()
        showColorPicker()
    }

    private fun showColorPicker() {
        // If the fragment has no context, no dialog is shown and the banner stays paused.
        context?.let {
            ColorPickerDialog(it)
                .setInitialColor(tintColor)
                .setAlphaEnabled(false)
                .setOnDismiss { homeAdHandler.resumeBanner() }
                .setOnColorPicked { color ->
                    tintViewModel.update(color)
                    homeAdHandler.resumeBanner()
                }
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is not attached to the container here. The fragment manager attaches the
        // returned root.
        binding = ItemDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // The binding is cleared so that views are not kept after the view hierarchy is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding?.root?.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once for each new view, so the listeners and observers are set up again after each
        // view recreation.
        binding?.let { bindView(it) }
    }
}
