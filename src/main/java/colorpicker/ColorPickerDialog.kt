/*
 * Builder-style colour picker. The setters store the start colour, the alpha switch and the
 * callbacks, then return this so calls can be chained. show() builds the dialog from those fields,
 * with one seek bar per channel running from 0 to 255. picked() reassembles the bars into an ARGB
 * int, which repaints the preview on every change and goes to the picked callback on OK.
 */
package colorpicker

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Dialog with a preview and one seek bar per channel (alpha only when enabled). OK hands the
 * colour to the picked callback; closing the dialog in any way calls the dismiss callback.
 */
class ColorPickerDialog(private val context: Context) {
    private var color = Color.WHITE
    private var alphaEnabled = true
    private var onDismiss: () -> Unit = {}
    private var onColorPicked: (Int) -> Unit = {}

    fun setInitialColor(color: Int) = apply { this.color = color }

    fun setAlphaEnabled(enabled: Boolean) = apply { alphaEnabled = enabled }

    fun setOnDismiss(action: () -> Unit) = apply { onDismiss = action }

    fun setOnColorPicked(action: (Int) -> Unit) = apply { onColorPicked = action }

    fun show() {
        // Sizes are given in dp and scaled by density; for example, 24 dp is 72 px at density 3.
        val density = context.resources.displayMetrics.density
        val preview = View(context)
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            (24 * density).toInt().let { setPadding(it, it, it, 0) }
            addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, (48 * density).toInt())
        }
        // Bit shift of each channel in the ARGB int, with the tint of its bar.
        val channels = listOf(24 to Color.GRAY, 16 to Color.RED, 8 to Color.GREEN, 0 to Color.BLUE)
            .filter { alphaEnabled || it.first != 24 }
        val bars = channels.map { (shift, tint) ->
            SeekBar(context).apply {
                max = 255
                // Extracts one channel from the colour; for example, 0x80FF4000 gives 0xFF at
                // shift 16 and 0x40 at shift 8.
                progress = color shr shift and 0xFF
                progressTintList = ColorStateList.valueOf(tint)
                thumbTintList = ColorStateList.valueOf(tint)
                layout.addView(this)
            }
        }
        // With alpha off, the filter above drops the shift-24 bar and the fold starts from
        // Color.BLACK, so the result is fully opaque; for example, bars 255, 64 and 0 give
        // 0xFFFF4000. With alpha on, the fold starts from 0 and the alpha bar sets the top byte.
        fun picked() = channels.zip(bars).fold(if (alphaEnabled) 0 else Color.BLACK) { argb, (channel, bar) ->
            argb or (bar.progress shl channel.first)
        }
        // The preview is painted once up front, because the listener fires only on later changes.
        preview.setBackgroundColor(picked())
        val listener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                preview.setBackgroundColor(picked())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        }
        bars.forEach { it.setOnSeekBarChangeListener(listener) }
        MaterialAlertDialogBuilder(context)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ -> onColorPicked(picked()) }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { onDismiss() }
            .show()
    }
}
