/*
 * Drives a DrawerForegroundMonitor on a bare LifecycleService with a real AppUsageChecker,
 * recording each Boolean it reports. Nothing is reported while the filter is off, or on without
 * usage access. With access, the app in front is reported true while it is on the allowed list and
 * false once the list drops it. Turning the filter off reports true once and then stays quiet.
 */
package me.pelvato.custom.aim.crosshair.ui.service

import android.app.AppOpsManager.MODE_ALLOWED
import android.app.AppOpsManager.MODE_IGNORED
import androidx.lifecycle.LifecycleService
import app.context.AppUsageChecker
import me.pelvato.custom.aim.crosshair.idleMain
import me.pelvato.custom.aim.crosshair.ui.fragments.options.installApp
import me.pelvato.custom.aim.crosshair.ui.fragments.options.moveToFront
import me.pelvato.custom.aim.crosshair.ui.fragments.options.setUsageAccess
import me.pelvato.custom.aim.crosshair.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DrawerForegroundMonitorTest {
    @Test
    fun reportsOnlyWhileOpenWithUsageAccessAndRestartsOnEachChange() {
        val service = Robolectric.buildService(LifecycleService::class.java).create().get()
        val monitor = DrawerForegroundMonitor(service, AppUsageChecker(RuntimeEnvironment.getApplication()))
        val reports = mutableListOf<Boolean>()
        monitor.setObserver { reports += it }
        installApp("com.a.apple", "apple")
        moveToFront("com.a.apple")
        // Polls run every 100 ms; a few polls' time shows whether anything reports.
        fun reportsAfterAWhile() = Thread.sleep(300).let { idleMain(); reports.toList().also { reports.clear() } }

        monitor.setAllowedPackages(listOf("com.a.apple"))
        // The filter is still off here, so setting a list alone starts no reports.
        assertEquals(listOf<Boolean>(), reportsAfterAWhile())
        setUsageAccess(MODE_IGNORED)
        monitor.setFilterEnabled(true)
        assertEquals(listOf<Boolean>(), reportsAfterAWhile())

        setUsageAccess(MODE_ALLOWED)
        // setFilterEnabled(true) is called again after access is granted, so the monitor starts
        // over with access in place; the earlier call had none.
        monitor.setFilterEnabled(true)
        waitUntil("allowed app reported") { reports.isNotEmpty() }
        assertEquals(true, reports.last())
        monitor.setAllowedPackages(listOf("com.b.banana"))
        // Changing the list starts the check again, and com.a.apple, still in front, is no longer
        // allowed, so false must arrive.
        waitUntil("new list applied") { reports.last() == false }

        // Closing the filter gives back the overlay that the last report hid.
        monitor.setFilterEnabled(false)
        assertEquals(true, reports.last())
        // Cleared so that only reports arriving after the filter closed are counted.
        reports.clear()
        assertEquals(listOf<Boolean>(), reportsAfterAWhile())
    }
}
