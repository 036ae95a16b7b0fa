/*
 * Checks the rotation panel through checkSeekBarPanel. The bar opens at 0 and is moved to 135. The
 * stored rotation, a label such as "135°" and the crosshair view's rotation must all follow, and
 * stopOverlays runs after each test.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options

import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.stopOverlays
import org.junit.After
import me.pelvato.custom.aim.crosshair.crosshair
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OptionRotationFragmentTest {
    @After
    fun stop() = stopOverlays()

    @Test
    fun seekBarAndResetStoreTheRotationLabelItAndTurnTheOverlay() {
        checkSeekBarPanel(
            Triple(R.id.rotation_seek_bar, R.id.rotation_label, R.id.rotation_reset), 0, 135, { imageModifierRepository.getRotation() },
            { "$it°" }, { crosshair.rotation == it.toFloat() },
        )
    }
}
