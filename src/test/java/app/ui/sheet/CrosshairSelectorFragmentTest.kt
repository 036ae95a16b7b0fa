/*
 * Runs the home screen with the overlay service started and checks the crosshair sheet end to end.
 * Crosshair 0 starts selected. Tapping row 5 closes the sheet, stores id 5, and shows crosshair 5
 * both in the overlay, tinted with the default color, and in the header badge. Reopening the sheet
 * marks row 5 as selected instead of row 0.
 */
package app.ui.sheet

import android.graphics.PorterDuff
import me.pelvato.custom.aim.crosshair.stopOverlays
import org.junit.After
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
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
import me.pelvato.custom.aim.crosshair.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrosshairSelectorFragmentTest {
    /**
     * The overlay service's running state outlives a test, so every started service is destroyed
     * after each one.
     */
    @After
    fun stop() = stopOverlays()

    @Test
    fun tappedCrosshairIsStoredSelectedAndShownTinted() {
        val activity = launchHome().get()
        val service = startOverlay()
        fun openSheet(): RecyclerView {
            // Tapping the header opens the sheet as a fragment, which is searched for among nested
            // fragments once the main looper has run.
            activity.findViewById<View>(R.id.header_container).performClick()
            idleMain()
            val sheet = activity.fragments().filterIsInstance<CrosshairSelectorFragment>().single()
            return sheet.requireView().findViewById<RecyclerView>(R.id.crosshair_list).also { list ->
                waitUntil("42 crosshairs") { list.adapter!!.itemCount == 42 && list.childCount > 5 }
            }
        }
        fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

        var list = openSheet()
        assertTrue(list.row(0).isSelected)
        list.row(5).performClick()
        waitUntil("sheet closed") { activity.fragments().none { it is CrosshairSelectorFragment } }
        // The id is written on DataStore's threads, so the check polls instead of reading once.
        waitUntil("crosshair 5 stored") { stored(service.imageOptionRepository.id) == 5 }
        assertEquals(5, stored(service.imageOptionRepository.id))
        val five = BitmapLoader.load(activity, 5)!!
        waitUntil("overlay shows crosshair 5") { service.crosshair.bitmap?.sameAs(five) == true }
        // SRC_ATOP paints the tint only where the crosshair has pixels, keeping its shape.
        assertEquals(PorterDuffColorFilter(DefaultColors.defaultColor(), PorterDuff.Mode.SRC_ATOP), service.crosshair.colorFilter)
        val badge = activity.findViewById<ImageView>(R.id.badge_icon)
        waitUntil("preview shows crosshair 5") { badge.bitmap?.sameAs(five) == true }
        assertTrue(badge.bitmap!!.sameAs(five))

        list = openSheet()
        // Selection follows the stored id, so the new sheet marks row 5.
        assertTrue(list.row(5).isSelected)
        assertFalse(list.row(0).isSelected)
    }
}
