/*
 * Polls the foreground app's package on the IO dispatcher about every 100 ms and tells one
 * observer whether that package is in the allowed list. Polling runs only while the filter is
 * enabled and usage-stats permission is granted. Both setters rebuild the collector through
 * restartMonitoring, in the service's lifecycleScope, so the collector ends with the service. Any
 * emission that arrives before an observer is set is dropped.
 */
package me.pelvato.custom.aim.crosshair.ui.service

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.context.AppUsageChecker
import android.content.pm.PackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DrawerForegroundMonitor(
    private val service: LifecycleService,
    private val foregroundChecker: AppUsageChecker
) {
    /**
     * Holds the single running collector; null after stopMonitoring or after the filter is
     * disabled.
     */
    private var monitorJob: Job? = null
    private var observer: ((Boolean) -> Unit)? = null
    /**
     * The observer checks this list in the collector's scope, because flowOn moves only the
     * polling upstream to IO.
     */
    private val allowedPackages = mutableListOf<String>()
    private var filterEnabled = false


    /**
     * Any previous job is cancelled first, so at most one collector runs. A disabled filter or
     * missing usage-stats permission leaves nothing reporting; disabling the filter while it was
     * monitoring reports the overlay visible once, since it may have been hidden.
     */
    private fun restartMonitoring() {
        monitorJob?.cancel()
        if (!filterEnabled) {
            if (monitorJob != null) observer?.invoke(true)
            monitorJob = null
            return
        }
        if (!foregroundChecker.hasUsageStatsPermission()) {
            return
        }
        monitorJob = service.lifecycleScope.launch {
            observeForegroundPackage().collect { packageName ->
                observer?.invoke(packageName in allowedPackages)
            }
        }
    }

    /**
     * The flow never ends on its own and runs until its job is cancelled. With the default of 100,
     * the first emission comes after 50 ms and each later one after two 50 ms waits, plus the
     * lookup time.
     */
    private fun observeForegroundPackage(interval: Long = 100L): Flow<String> = flow {
        delay(interval / 2)
        var current = resolveForegroundPackage()
        emit(current)
        while (true) {
            delay(interval / 2)
            delay(interval / 2)
            current = resolveForegroundPackage()
            emit(current)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Falls back to this service's own package when the checker returns null or throws
     * NameNotFoundException.
     */
    private fun resolveForegroundPackage(): String {
        return try {
            val appInfo = foregroundChecker.getForegroundApplicationInfo(39600)
            appInfo?.packageName ?: service.packageName
        } catch (e: PackageManager.NameNotFoundException) {
            service.packageName
        }
    }

    /**
     * Unlike disabling the filter, this does not notify the observer and leaves filterEnabled as
     * it is, so a later setter call starts polling again.
     */
    fun stopMonitoring() {
        monitorJob?.cancel()
        monitorJob = null
    }

    /**
     * Replaces any earlier observer; it is not called until the next emission or a filter disable.
     */
    fun setObserver(observer: (Boolean) -> Unit) {
        this.observer = observer
    }

    fun setAllowedPackages(packages: List<String>) {
        allowedPackages.clear()
        allowedPackages.addAll(packages)
        restartMonitoring()
    }

    fun setFilterEnabled(enabled: Boolean) {
        filterEnabled = enabled
        restartMonitoring()
    }
}
