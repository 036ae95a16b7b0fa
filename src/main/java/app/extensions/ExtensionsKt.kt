/*
 * Provides helpers to collect a Flow within a lifecycle or scope, press-and-hold repeat handlers
 * for buttons, a dp-to-pixel conversion, and PackageManager calls that choose the flag API by SDK
 * level. observe and collectAt each launch a coroutine and pass that coroutine's own scope to the
 * lambda through small FlowCollector wrappers. The press helpers run their repeat loops in the
 * caller's scope, so cancelling that scope stops them.
 */
package app.extensions

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.os.Build
import android.widget.Button
import android.widget.ImageButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> observe(flow: Flow<T>, lifecycle: Lifecycle, block: suspend CoroutineScope.(T) -> Unit) {
    lifecycle.coroutineScope.launch {
        // Collection is cancelled when the lifecycle drops below STARTED, and a fresh collect
        // starts each time it returns to STARTED.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(ObserveCollector(block, this))
        }
    }
}

fun <T> Flow<T>.collectAt(scope: CoroutineScope, collector: suspend CoroutineScope.(T) -> Unit) {
    scope.launch {
        collect(CollectAtCollector(collector, this))
    }
}

fun Button.onPress(scope: CoroutineScope, task: () -> Unit) {
    setOnClickListener { task() }
    setOnLongClickListener {
        // Repeat the task every 50 ms while the button stays pressed
        scope.launch {
            // Repeats begin 50 ms after the long press fires and continue while isPressed is true
            // at each check.
            while (isPressed) {
                delay(50)
                task()
            }
        }
        true
    }
}

fun ImageButton.onPress(scope: CoroutineScope, task:suspend CoroutineScope.() -> Unit) {
    setOnClickListener { scope.launch { task() } }
    setOnLongClickListener {
        // Repeat the task every 50 ms while the button stays pressed
        scope.launch {
            while (isPressed) {
                delay(50)
                task()
            }
        }
        true
    }
}

fun Int.dpToPx(): Int {
    // Truncates toward zero using the system density: 10 dp at density 2.625 gives 26.25, so the
    // result is 26 px.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

fun PackageManager.getPackageInfoCompat(pkg: String): PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(0))
} else {
    getPackageInfo(pkg, 0)
}

fun PackageManager.queryActivitiesCompat(intent: Intent): List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong()))
} else {
    queryIntentActivities(intent, PackageManager.MATCH_ALL)
}
