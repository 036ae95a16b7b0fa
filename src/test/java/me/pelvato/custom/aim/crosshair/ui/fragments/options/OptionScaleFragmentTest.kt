/*
 * Checks the scale panel through checkSeekBarPanel, moving it from 20 to 55 with labels such as
 * "55%", and expects the crosshair width to follow the shorter side of the screen.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options

import android.content.res.Resources
import me.pelvato.custom.aim.crosshair.stopOverlays
import org.junit.After
import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.crosshair
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.min

@RunWith(RobolectricTestRunner::class)
class OptionScaleFragmentTest {
    @After
    fun stop() = stopOverlays()

    @Test
    fun seekBarAndResetStoreTheScaleLabelItAndSizeTheOverlay() {
        val screen = Resources.getSystem().displayMetrics.run { min(widthPixels, heightPixels) }
        // The expected width is screen / 100 * value in whole pixels, with the division first: for
        // a 1080 side, 1080 / 100 = 10, so 55 expects 550, not 594.
        checkSeekBarPanel(
            Triple(R.id.scale_seek_bar, R.id.scale_label, R.id.scale_reset), 20, 55, { imageModifierRepository.getScale() },
            { "$it%" }, { crosshair.layoutParams.width == screen / 100 * it },
        )
    }
}
