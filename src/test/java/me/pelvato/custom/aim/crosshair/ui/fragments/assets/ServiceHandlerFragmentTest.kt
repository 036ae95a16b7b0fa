package me.pelvato.custom.aim.crosshair.ui.fragments.assets

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.idleMain
import me.pelvato.custom.aim.crosshair.launchHome
import me.pelvato.custom.aim.crosshair.ui.service.DrawerService
import me.pelvato.custom.aim.crosshair.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class ServiceHandlerFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun overlays() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
        .filter { it.findViewById<ImageView>(R.id.crosshair) != null }

    @Test
    fun serviceButtonStartsAndStopsTheOverlay() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = launchHome().get()
        val button = activity.findViewById<Button>(R.id.switch_three)
        assertTrue(button.isEnabled)
        assertEquals("Start", button.text)

        button.performClick()
        val start = shadowOf(app).nextStartedService
        assertEquals(DrawerService::class.java.name, start.component!!.className)
        val controller = Robolectric.buildService(DrawerService::class.java, start).create().startCommand(0, 1)
        val service = controller.get()
        waitUntil("running") { DrawerService.observeRunning().value && button.text == "Stop" }
        assertEquals(R.drawable.service_off_gradient_button, shadowOf(button.background).createdFromResId)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("crosshairheroService", notification.channelId)
        assertEquals(0x7f0b0074, notification.contentView.layoutId)
        assertEquals(service.getString(2131820742), notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(2131165372, notification.smallIcon.resId)
        assertEquals(1, overlays().size)

        button.performClick()
        assertEquals(start.component, shadowOf(app).nextStoppedService.component)
        controller.destroy()
        waitUntil("stopped") { !DrawerService.observeRunning().value && button.text == "Start" }
        assertTrue(shadowOf(service).notificationShouldRemoved)
        assertEquals(0, overlays().size)
    }

    @Test
    fun withoutOverlayPermissionTheDialogOffersSettingsOrLeaves() {
        ShadowSettings.setCanDrawOverlays(false)
        val controller = launchHome()
        val activity = controller.get()
        val button = activity.findViewById<Button>(R.id.switch_three)
        assertFalse(button.isEnabled)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun grant(): Intent {
            assertTrue(dialog.isShowing)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleMain()
            return shadowOf(activity).nextStartedActivity
        }

        // Nothing handles the screen for this package: the general one opens.
        val general = grant()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, general.action)
        assertNull(general.data)
        val forPackage = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(forPackage, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "OverlaySettings" }
        })
        controller.pause().resume()
        assertEquals(forPackage.data, grant().data)

        ShadowSettings.setCanDrawOverlays(true)
        controller.pause().resume()
        assertTrue(button.isEnabled)
        assertFalse(dialog.isShowing)

        ShadowSettings.setCanDrawOverlays(false)
        controller.pause().resume()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleMain()
        assertTrue(activity.isFinishing)
    }
}
