/*
 * Reads the usage events of the last samplingDuration seconds and returns the package of the last
 * move-to-foreground event. If there is none, it returns this app's own package name.
 */
package app.context

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context

class ForegroundAppTracker(private val context: Context) {

    private val usageStatsManager by lazy {
        context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    }

    private val foregroundEventType = UsageEvents.Event.MOVE_TO_FOREGROUND

    fun getForegroundPackage(samplingDuration: Int): String {
        val timeNow = System.currentTimeMillis()
        val usageStats =
            usageStatsManager.queryEvents(timeNow - samplingDuration * 1000, timeNow)
        var packageName = context.packageName
        // This one Event object is reused, and each getNextEvent call overwrites it.
        val usageEvent = UsageEvents.Event()

        while (usageStats.hasNextEvent()) {
            usageStats.getNextEvent(usageEvent)
            // Each later match overwrites the earlier one, so the last matching event read is the
            // one returned.
            if (usageEvent.eventType == foregroundEventType) packageName =
                usageEvent.packageName
        }
        return packageName
    }
}
