/*
 * Runs the shared checkSeekBarPanel check on the alpha panel with values 7 and 3. By the given
 * lambdas, a stored 7 is labelled "0.7" and sets the overlay's alpha to 0.7f.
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
class OptionAlphaFragmentTest {
    @After
    fun stop() = stopOverlays()

    @Test
    fun seekBarAndResetStoreTheAlphaLabelItInTenthsAndFadeTheOverlay() {
        checkSeekBarPanel(
            Triple(R.id.alpha_seek_bar, R.id.alpha_label, R.id.alpha_reset), 7, 3, { imageModifierRepository.getAlpha() },
            { "0.$it" }, { crosshair.alpha == it / 10f },
        )
    }
}
