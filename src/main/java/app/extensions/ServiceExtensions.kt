/*
 * Uses the flag-based stopForeground from API 24 and the deprecated boolean form below it; both
 * have the same effect.
 */
@file:JvmName("ServiceExtensions")

package app.extensions

import android.app.Service
import android.os.Build

/** Leaves the foreground and removes the notification. */
fun Service.stopForegroundCompat() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
    } else {
        @Suppress("DEPRECATION")
        stopForeground(true)
    }
}
