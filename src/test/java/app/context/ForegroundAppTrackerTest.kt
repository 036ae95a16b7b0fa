/*
 * Checks that ForegroundAppTracker reports the package of the latest move-to-front usage event
 * inside the given window, and falls back to the app's own package when there is none.
 */
package app.context

import android.app.usage.UsageEvents.Event.MOVE_TO_BACKGROUND
import me.pelvato.custom.aim.crosshair.ui.fragments.options.moveToFront
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ForegroundAppTrackerTest {
    @Test
    fun lastMoveToFrontInTheWindowWinsElseOwnPackage() {
        val app = RuntimeEnvironment.getApplication()
        val tracker = ForegroundAppTracker(app)
        assertEquals(app.packageName, tracker.getForegroundPackage(5))
        // An event 9000 ago is too old for the window passed as 5, so the own package is still
        // reported.
        moveToFront("com.old", ago = 9000)
        assertEquals(app.packageName, tracker.getForegroundPackage(5))
        moveToFront("com.a.apple", ago = 3000)
        moveToFront("com.b.banana", ago = 2000)
        // A MOVE_TO_BACKGROUND event is not a move to front, so banana at 2000 ago stays the
        // latest one.
        moveToFront("com.a.apple", MOVE_TO_BACKGROUND, ago = 1000)
        assertEquals("com.b.banana", tracker.getForegroundPackage(5))
    }
}
