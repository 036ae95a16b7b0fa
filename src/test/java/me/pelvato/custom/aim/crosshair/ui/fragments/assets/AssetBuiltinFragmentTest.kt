/*
 * Exercises the built-in crosshair page against a running overlay service. The first test opens
 * the colour dialog from the footer, sets its red, green and blue seek bars, and confirms. It then
 * checks that the store, the page's preview and the overlay all take the colour, and that
 * cancelling a later edit changes none of them. The second test detaches and reattaches the page
 * so its view is rebuilt. It then changes the chosen crosshair through the activity-scoped
 * AssetViewModel and checks that only the rebuilt view shows the new bitmap.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets

import android.content.DialogInterface
import me.pelvato.custom.aim.crosshair.stopOverlays
import org.junit.After
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.colors.DefaultColors
import app.extensions.BitmapLoader
import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.bitmap
import me.pelvato.custom.aim.crosshair.crosshair
import me.pelvato.custom.aim.crosshair.fragments
import me.pelvato.custom.aim.crosshair.idleMain
import me.pelvato.custom.aim.crosshair.launchHome
import me.pelvato.custom.aim.crosshair.startOverlay
import me.pelvato.custom.aim.crosshair.stored
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AssetViewModel
import me.pelvato.custom.aim.crosshair.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AssetBuiltinFragmentTest {
    @After
    fun stop() = stopOverlays()

    @Test
    fun pickedColourIsStoredAndTintsPreviewAndOverlay() {
        val activity = launchHome().get()
        val service = startOverlay()
        // Idles the main looper after the click so the dialog is shown before ShadowDialog is
        // asked for it. The seek bars come back in layout order, which the test takes as red,
        // green, blue.
        fun openPicker(): Pair<AlertDialog, List<SeekBar>> {
            activity.findViewById<View>(R.id.footer_container).performClick()
            idleMain()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            fun View.bars(): List<SeekBar> = if (this is SeekBar) listOf(this)
                else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).bars() } } ?: emptyList()
            return dialog to dialog.window!!.decorView.bars()
        }
        fun tint(color: Int) = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        val (dialog, bars) = openPicker()
        val default = DefaultColors.defaultColor()
        // Alpha is off: red, green and blue only, at the current tint.
        assertEquals(listOf(Color.red(default), Color.green(default), Color.blue(default)), bars.map { it.progress })
        // Writing 0x12, 0x34, 0x56 and confirming gives 0xFF123456. The dialog has no alpha bar,
        // so the stored colour is fully opaque.
        bars[0].progress = 0x12
        bars[1].progress = 0x34
        bars[2].progress = 0x56
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val picked = 0xFF123456.toInt()
        waitUntil("colour stored") { stored(service.imageModifierRepository.getTint()) == picked }
        waitUntil("preview and overlay tinted") {
            activity.findViewById<ImageView>(R.id.icon_view).colorFilter == tint(picked) && service.crosshair.colorFilter == tint(picked)
        }

        // Reopening starts the bars from the stored colour. A change followed by cancel must leave
        // the store and the overlay at the picked colour.
        openPicker().let { (dialog, bars) ->
            assertEquals(listOf(0x12, 0x34, 0x56), bars.map { it.progress })
            bars[0].progress = 0xFF
            dialog.cancel()
        }
        idleMain()
        assertEquals(picked, stored(service.imageModifierRepository.getTint()))
        assertEquals(tint(picked), service.crosshair.colorFilter)
    }

    @Test
    fun aRecreatedViewAloneFollowsTheChosenCrosshair() {
        val activity = launchHome().get()
        val page = activity.fragments().filterIsInstance<AssetBuiltinFragment>().single()
        val old = page.requireView().findViewById<ImageView>(R.id.badge_icon)
        // Detach then attach rebuilds the view. The old view is kept so the test can check that it
        // no longer follows updates.
        page.parentFragmentManager.beginTransaction().detach(page).commitNow()
        page.parentFragmentManager.beginTransaction().attach(page).commitNow()
        ViewModelProvider(activity)[AssetViewModel::class.java].updateId(7)
        val seven = BitmapLoader.load(activity, 7)!!
        waitUntil("new view shows crosshair 7") { page.requireView().findViewById<ImageView>(R.id.badge_icon).bitmap?.sameAs(seven) == true }
        assertFalse(old.bitmap!!.sameAs(seven))
    }
}
