/*
 * Checks whether this app holds the usage-stats app-op and turns the package that
 * ForegroundAppTracker reports as being in the foreground into its ApplicationInfo. The tracker is
 * built lazily on the first foreground lookup, so the permission check never creates it.
 */
package app.context

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import app.extensions.getPackageInfoCompat

class AppUsageChecker(private val context: Context) {

    private val usageHelper by lazy { ForegroundAppTracker(context) }

    @SuppressLint("WrongConstant")
    fun hasUsageStatsPermission() = try {
        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Below Android Q the result of checkOpNoThrow is compared with PERMISSION_GRANTED. From Q
        // on, unsafeCheckOpNoThrow is compared with MODE_ALLOWED.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(),
            context.packageName
        ) == PackageManager.PERMISSION_GRANTED
        else appOpsManager.unsafeCheckOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(),
            context.packageName
        ) == AppOpsManager.MODE_ALLOWED
    } catch (e: Exception) {
        // Any exception here, such as a failed service cast, counts as not granted.
        e.printStackTrace()
        false
    }

    fun getForegroundApplicationInfo(samplingDuration: Int): ApplicationInfo? {
        // If getPackageInfoCompat returns null, the safe call makes this method return null as
        // well.
        return context.packageManager
            .getPackageInfoCompat(usageHelper.getForegroundPackage(samplingDuration))?.applicationInfo
    }
}
