/*
 * Helpers that launch HomeActivity and run Robolectric's paused main looper until work from
 * DataStore's background threads has arrived. The looper runs either until it stays quiet or until
 * a condition holds, and each is bounded by five seconds.
 */
package me.pelvato.custom.aim.crosshair

import android.os.Looper
import me.pelvato.custom.aim.crosshair.ui.activity.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as the launcher does: the manifest's launcher intent, up to RESUMED. Returns once
 * the settings the screen reads at the start have reached it, as they have before a person taps.
 */
fun launchHome(): ActivityController<HomeActivity> {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(HomeActivity::class.java, launch).setup().also { settle() }
}

/** Runs the main looper until nothing more arrives from DataStore's threads for 100 ms (5 s at most). */
private fun settle() {
    val end = System.currentTimeMillis() + 5000
    var quiet = 0
    // Five idle checks in a row, about 20 ms apart, count as quiet; any busy check restarts the
    // count.
    while (quiet < 5 && System.currentTimeMillis() < end) {
        idleMain()
        Thread.sleep(20)
        if (shadowOf(Looper.getMainLooper()).isIdle) quiet++ else quiet = 0
    }
    // One last run handles anything posted after the final check.
    idleMain()
}

/**
 * Runs what is due on the paused main looper now, without advancing its clock.
 */
fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Runs the main looper until [condition] holds; DataStore works on its own threads, so its results
 * reach the main thread a little later. Fails after five seconds.
 */
fun waitUntil(message: String = "condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        idleMain()
        if (condition()) return
        // The condition is checked once more after the deadline passes, so a late result still
        // counts before the failure.
        if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $message")
        Thread.sleep(10)
    }
}
