/*
 * Tests the panel that starts and stops the overlay service and holds the autostart switch.
 * Robolectric only records startService and stopService calls. Each test therefore takes the
 * recorded intent, drives DrawerService's lifecycle itself, and then waits on
 * DrawerService.observeRunning() and the button label. Other tests cover the dialog shown when
 * overlays are not allowed, the autostart count kept in the app's settings store, and the
 * interstitial shown when autostart is switched on after thirty starts. The last test reads
 * private fields by reflection to watch the underlying PreferenceStore.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import app.filter.repository.AutostartRepository
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.idleMain
import me.pelvato.custom.aim.crosshair.launchHome
import me.pelvato.custom.aim.crosshair.startOverlay
import me.pelvato.custom.aim.crosshair.stopOverlays
import me.pelvato.custom.aim.crosshair.storeSettings
import me.pelvato.custom.aim.crosshair.stored
import me.pelvato.custom.aim.crosshair.ui.activity.AdManager
import me.pelvato.custom.aim.crosshair.ui.service.DrawerService
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AutostartViewModel
import me.pelvato.custom.aim.crosshair.waitUntil
import me.pelvato.custom.aim.crosshair.windowsHolding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import preferences.PreferenceStore
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class ServiceHandlerFragmentTest {
    /**
     * The application whose shadow records the services started and stopped.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun serviceButtonStartsAndStopsTheOverlay() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = launchHome().get()
        // switch_three is the start/stop button; its label and background show whether the service
        // runs.
        val button = activity.findViewById<Button>(R.id.switch_three)
        assertTrue(button.isEnabled)
        assertEquals("Start", button.text)

        button.performClick()
        val start = shadowOf(app).nextStartedService
        assertEquals(DrawerService::class.java.name, start.component!!.className)
        // The service is built from the captured intent and given create and startCommand, as the
        // system would on a real start.
        val controller = Robolectric.buildService(DrawerService::class.java, start).create().startCommand(0, 1)
        val service = controller.get()
        waitUntil("running") { DrawerService.observeRunning().value && button.text == "Stop" }
        // While the service runs the background comes from service_off_gradient_button; after the
        // stop below it comes from service_on_gradient_button.
        assertEquals(R.drawable.service_off_gradient_button, shadowOf(button.background).createdFromResId)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("crosshairheroService", notification.channelId)
        assertEquals(0x7f0b0074, notification.contentView.layoutId)
        assertEquals(service.getString(2131820742), notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(2131165372, notification.smallIcon.resId)
        // Starting adds exactly one window holding the crosshair view, and destroying the service
        // removes it.
        assertEquals(1, windowsHolding(R.id.crosshair).size)

        button.performClick()
        assertEquals(start.component, shadowOf(app).nextStoppedService.component)
        // The stop is only recorded, so destroy is called here to run the service's teardown.
        controller.destroy()
        waitUntil("stopped") { !DrawerService.observeRunning().value && button.text == "Start" }
        assertEquals(R.drawable.service_on_gradient_button, shadowOf(button.background).createdFromResId)
        assertTrue(shadowOf(service).notificationShouldRemoved)
        assertEquals(0, windowsHolding(R.id.crosshair).size)
    }

    @Test
    fun aRecreatedViewAloneFollowsTheRunningState() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = launchHome().get()
        val old = activity.findViewById<Button>(R.id.switch_three)
        val panel = activity.findViewById<FragmentContainerView>(R.id.service_handler_fragment).getFragment<ServiceHandlerFragment>()
        // Detach and attach rebuild the panel's view. The old button is kept to check that it
        // stopped following the running state while the new one shows Stop.
        panel.parentFragmentManager.beginTransaction().detach(panel).commitNow()
        panel.parentFragmentManager.beginTransaction().attach(panel).commitNow()
        val button = activity.findViewById<Button>(R.id.switch_three)
        startOverlay()
        waitUntil("running") { button.text == "Stop" }
        assertEquals("Start", old.text)
        stopOverlays()
    }

    @Test
    fun withoutOverlayPermissionTheDialogOffersSettingsOrLeaves() {
        ShadowSettings.setCanDrawOverlays(false)
        val controller = launchHome()
        val activity = controller.get()
        val button = activity.findViewById<Button>(R.id.switch_three)
        assertFalse(button.isEnabled)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // grant first asserts the dialog is still up, then presses its positive button and returns
        // the activity that was started.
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
        // Once the package manager resolves the package-specific screen, the next resume makes the
        // dialog open that one instead, with package:<name> as its data.
        val forPackage = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(forPackage, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "OverlaySettings" }
        })
        controller.pause().resume()
        assertEquals(forPackage.data, grant().data)

        // With overlays allowed, a resume enables the button and hides the same dialog.
        ShadowSettings.setCanDrawOverlays(true)
        controller.pause().resume()
        assertTrue(button.isEnabled)
        assertFalse(dialog.isShowing)

        ShadowSettings.setCanDrawOverlays(false)
        controller.pause().resume()
        // The negative button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleMain()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun autostartStartsTheServiceOnResumeAndCountsEachStart() {
        ShadowSettings.setCanDrawOverlays(true)
        // Autostart is on with a count of 4, so launching home starts the service and raises the
        // count to 5.
        storeSettings("autostart" to true, "autostart_count" to 4)
        val controller = launchHome()
        waitUntil("counted") { stored("autostart_count") == 5 }
        val start = shadowOf(app).nextStartedService
        assertEquals(DrawerService::class.java.name, start.component!!.className)
        val switch = controller.get().findViewById<MaterialSwitch>(R.id.switch_one)
        assertTrue(switch.isChecked)

        val service = Robolectric.buildService(DrawerService::class.java, start).create()
        waitUntil { DrawerService.observeRunning().value }
        // With the service already running, a resume must not start it again.
        controller.pause().resume()
        assertNull(shadowOf(app).nextStartedService)
        service.destroy()

        // Switching autostart off and on writes only the flag; the count stays at 5.
        switch.performClick()
        waitUntil("stored off") { stored("autostart") == false }
        switch.performClick()
        waitUntil("stored on") { stored("autostart") == true }
        assertEquals(5, stored("autostart_count"))
    }

    @Test
    fun pastThirtyStartsSwitchingOnShowsTheInterstitialThenResetsThenEnables() {
        ShadowSettings.setCanDrawOverlays(true)
        storeSettings("autostart" to false, "autostart_count" to 30)
        val activity = launchHome().get()
        // The private interstitialAd field of the activity's AdManager is read before the click so
        // the loaded ad can be compared afterwards.
        val interstitial = AdManager::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }
        val loaded = interstitial.get(activity.homeAdHandler)
        // Every state the app's settings store passes through, in order.
        val repository = AutostartViewModel::class.java.getDeclaredField("repository").apply { isAccessible = true }
            .get(ViewModelProvider(activity)[AutostartViewModel::class.java])
        // The view model's repository and its dataStore are reached by reflection, so the test
        // watches the same store the switch writes to.
        val store = AutostartRepository::class.java.getDeclaredField("dataStore").apply { isAccessible = true }.get(repository) as PreferenceStore
        val states = CopyOnWriteArrayList<Pair<Int?, Boolean?>>()
        // Collected on Dispatchers.Unconfined, so each emitted state is appended in order as it is
        // emitted.
        store.data.onEach { states += it[intPreferencesKey("autostart_count")] to it[booleanPreferencesKey("autostart")] }
            .launchIn(CoroutineScope(Dispatchers.Unconfined))
        waitUntil { states.isNotEmpty() }

        activity.findViewById<MaterialSwitch>(R.id.switch_one).performClick()
        waitUntil("enabled") { states.last() == 0 to true }
        // From a count of 30 with autostart off, the count drops to 0 while autostart is still
        // off, and only then is autostart set to true.
        assertEquals(listOf(30 to false, 0 to false, 0 to true), states.distinct())
        // The stand-in's interstitial was shown and dismissed, so another one was loaded.
        assertNotSame(loaded, interstitial.get(activity.homeAdHandler))
    }
}
