/*
 * Snapshot of an installed app: its package name, its label and its icon, both loaded through the
 * package manager from an ApplicationInfo.
 */
package app.model

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

data class AppInfo(val packageName: String, val label: String, val icon: Drawable) {
    companion object {
        fun from(packageManager: PackageManager, info: ApplicationInfo) =
            AppInfo(info.packageName, info.loadLabel(packageManager).toString(), info.loadIcon(packageManager))
    }
}
