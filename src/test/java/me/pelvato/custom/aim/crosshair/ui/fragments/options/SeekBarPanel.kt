/*
 * Holds the shared check for the option panels' seek bars. Each panel test calls it with its own
 * view ids, range, stored flow, label format and overlay predicate.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import kotlinx.coroutines.flow.Flow
import me.pelvato.custom.aim.crosshair.launchHome
import me.pelvato.custom.aim.crosshair.startOverlay
import me.pelvato.custom.aim.crosshair.stored
import me.pelvato.custom.aim.crosshair.ui.activity.HomeActivity
import me.pelvato.custom.aim.crosshair.ui.service.DrawerService
import me.pelvato.custom.aim.crosshair.waitUntil

/**
 * Drives a seek-bar panel of the launched app with the overlay running: it opens at [default],
 * moving the bar to [moved] stores it, shows [label] and reaches the overlay, a new start opens at
 * the stored value, and the reset button brings back [default].
 */
fun checkSeekBarPanel(
    ids: Triple<Int, Int, Int>, default: Int, moved: Int, stored: DrawerService.() -> Flow<Int>,
    label: (Int) -> String, overlay: DrawerService.(Int) -> Boolean,
) {
    val (seekBarId, labelId, resetId) = ids
    val activity = launchHome().get()
    val service = startOverlay()
    fun expect(activity: HomeActivity, value: Int) {
        val seekBar = activity.findViewById<SeekBar>(seekBarId)
        val text = activity.findViewById<TextView>(labelId)
        // Polls until bar, label, stored value and overlay agree together, rather than asserting
        // each once, since the store and overlay are reached only after the bar moves.
        waitUntil("$value shown, stored and drawn") {
            // The inner stored runs the panel's lambda on the service to get its Flow; the outer
            // call takes that Flow, so it is the imported stored helper, not the parameter.
            seekBar.progress == value && text.text.toString() == label(value) &&
                stored(service.stored()) == value && service.overlay(value)
        }
    }
    expect(activity, default)
    activity.findViewById<SeekBar>(seekBarId).progress = moved
    expect(activity, moved)
    // A second launch must open at moved because it reads the stored value; the first activity is
    // still the one used for the reset below.
    expect(launchHome().get(), moved)
    activity.findViewById<View>(resetId).performClick()
    expect(activity, default)
}
