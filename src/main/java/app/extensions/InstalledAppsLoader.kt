/*
 * Thin helpers over Android services: listing installed applications, opening a URL in whatever
 * activity handles it, toasts, permission checks and measuring the display cutout. Each call works
 * only on the context passed in and keeps no state between calls.
 */
package app.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat

/** Every application installed on the device. */
fun list(context: Context): List<ApplicationInfo> = context.packageManager.getInstalledApplications(0)

/**
 * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED as an int.
 */
fun Context.checkPermissionCompat(permission: String) = ContextCompat.checkSelfPermission(this, permission)

object InstalledAppsLoader {
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun showToast(context: Context, text: String, duration: Int) {
        Toast.makeText(context, text, duration).show()
    }

    @JvmStatic
    fun checkPermission(context: Context, permission: String) = context.checkPermissionCompat(permission)

    /** Depth of the display cutout in pixels, 0 without one (or before Android 10). */
    fun notchSize(context: Context): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return 0
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The display reports a null cutout when it has none.
        val cutout = windowManager.defaultDisplay.cutout ?: return 0
        // Takes the largest of the four safe insets; for example, an 80 px top notch with zero on
        // the other sides gives 80.
        return maxOf(cutout.safeInsetLeft, cutout.safeInsetTop, cutout.safeInsetRight, cutout.safeInsetBottom)
    }
}
