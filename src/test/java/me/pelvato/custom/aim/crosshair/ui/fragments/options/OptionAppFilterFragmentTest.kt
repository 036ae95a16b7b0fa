/*
 * Tests the app filter, which limits the overlay to chosen foreground apps. Top-level helpers
 * install apps into the shadow package manager, set the usage-stats app op and add usage events to
 * the shadow UsageStatsManager; overlayShown checks for a window holding the crosshair. Without
 * usage access, the switch asks for it through a dialog. The sheet lists launchable apps and keeps
 * the picks. Once access is granted, a running service shows the overlay only while an allowed app
 * is in front.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options

import android.app.AppOpsManager
import me.pelvato.custom.aim.crosshair.windowsHolding
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.google.android.material.materialswitch.MaterialSwitch
import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.launchHome
import me.pelvato.custom.aim.crosshair.idleMain
import me.pelvato.custom.aim.crosshair.ui.service.DrawerService
import me.pelvato.custom.aim.crosshair.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder

/** Installs a launchable app as the package manager would list it. */
fun installApp(name: String, label: String, launchable: Boolean = true, enabled: Boolean = true) {
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    // The label is set as nonLocalizedLabel, so it is shown as given without a string resource.
    val info = ApplicationInfo().also { it.packageName = name; it.nonLocalizedLabel = label; it.icon = 2; it.enabled = enabled }
    pm.installPackage(PackageInfo().also { it.packageName = name; it.applicationInfo = info })
    // Only launchable apps get a MAIN/LAUNCHER activity, which is what a query for launcher
    // activities finds.
    if (launchable) ComponentName(name, "$name.Main").let {
        pm.addActivityIfNotPresent(it)
        pm.addIntentFilterForActivity(it, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }
}

/** Usage access as the settings screen sets it; a fresh install has MODE_DEFAULT (not granted). */
fun setUsageAccess(mode: Int) = RuntimeEnvironment.getApplication().let {
    shadowOf(it.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), it.packageName, mode)
}

/** The system records an event of [name], by default its coming to the front, [ago] ms back. */
fun moveToFront(name: String, type: Int = UsageEvents.Event.MOVE_TO_FOREGROUND, ago: Long = 1000) =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager::class.java)).addEvent(
        EventBuilder.buildEvent().setPackage(name).setTimeStamp(System.currentTimeMillis() - ago).setEventType(type).build()
    )

fun overlayShown() = windowsHolding(R.id.crosshair).isNotEmpty()

@RunWith(RobolectricTestRunner::class)
class OptionAppFilterFragmentTest {
    @Test
    fun usageAccessThenAllowedAppsThenOverlayFollowsTheFrontApp() {
        val app = RuntimeEnvironment.getApplication()
        installApp("com.b.banana", "Banana")
        installApp("com.a.apple", "apple")
        setUsageAccess(AppOpsManager.MODE_DEFAULT)
        val home = launchHome()
        val activity = home.get()
        val switch = activity.findViewById<MaterialSwitch>(R.id.app_filter_switch)
        val banner = activity.findViewById<ViewGroup>(R.id.support_frame).getChildAt(0) as AdView

        banner.resume() // the service panel pauses it at the start for its own dialog
        switch.performClick()
        // Without usage access the switch stays off, a dialog appears and the banner ad is paused
        // while it is up. Confirming opens the usage access settings and resumes the banner.
        assertFalse(switch.isChecked)
        assertTrue(banner.isPaused)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMain()
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(app).nextStartedActivity.action)
        assertFalse(banner.isPaused)

        val filter = activity.findViewById<FragmentContainerView>(R.id.option_app_filter_fragment).getFragment<OptionAppFilterFragment>()
        fun openSheet(): View {
            activity.findViewById<View>(R.id.app_filter_choose).performClick()
            filter.childFragmentManager.executePendingTransactions()
            return ShadowDialog.getLatestDialog().window!!.decorView
        }
        fun RecyclerView.switches() = List(childCount) { getChildAt(it).findViewById<MaterialSwitch>(R.id.app_switch).isChecked }
        val sheet = openSheet()
        // The sheet shows its progress bar until the apps are loaded, then hides it.
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.progress_bar).visibility)
        val list = sheet.findViewById<RecyclerView>(R.id.app_list)
        waitUntil("apps listed") { list.childCount == 2 }
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.progress_bar).visibility)
        // The lowercase "apple" comes first, so the order is not a plain code-point sort of the
        // labels, which would put "Banana" ahead.
        assertEquals("apple", list.getChildAt(0).findViewById<TextView>(R.id.label).text)
        assertEquals(listOf(false, false), list.switches())
        // Toggles apple on; reopening the sheet later shows this was kept.
        list.getChildAt(0).findViewById<View>(R.id.app_switch).performClick()

        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        // Now that access is granted, the switch turns on directly.
        switch.performClick()
        assertTrue(switch.isChecked)

        Robolectric.buildService(DrawerService::class.java).create().startCommand(0, 1)
        // Banana is not allowed, so its coming to the front removes the overlay; apple is allowed,
        // so the overlay comes back.
        moveToFront("com.b.banana")
        waitUntil("overlay removed") { !overlayShown() }
        moveToFront("com.a.apple")
        waitUntil("overlay shown") { overlayShown() }
        // The sheet is dismissed and opened anew, so the switch states do not come from the old
        // list's views.
        ShadowDialog.getLatestDialog().dismiss()
        val again = openSheet().findViewById<RecyclerView>(R.id.app_list)
        waitUntil("apps listed again") { again.childCount == 2 }
        assertEquals(listOf(true, false), again.switches())

        // When access is withdrawn, the next resume turns the switch off.
        setUsageAccess(AppOpsManager.MODE_IGNORED)
        home.pause().resume()
        waitUntil("switch off without access") { !switch.isChecked }
    }
}
