/*
 * Checks that LayoutParamsHelper.setPreferMinimalPostProcessing(params, true) sets
 * preferMinimalPostProcessing on a WindowManager.LayoutParams.
 */
package me.pelvato.custom.aim.crosshair.ui.service

import android.view.WindowManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutParamsHelperTest {
    @Test
    fun setsTheFlag() {
        val params = WindowManager.LayoutParams()
        LayoutParamsHelper.setPreferMinimalPostProcessing(params, true)
        assertTrue(params.preferMinimalPostProcessing)
    }
}
