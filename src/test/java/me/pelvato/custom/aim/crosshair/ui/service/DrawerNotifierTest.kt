/*
 * Clicks the home screen's switch_three and builds DrawerService from the intent that click
 * started. It then inflates the foreground notification's custom view and clicks each button. A
 * button that goes through IntentDirectorActivity is followed by building that activity, which
 * must move its task back and start the service; the test feeds that intent to the service by
 * hand. The crosshair toggle removes and restores its window, the toolbox toggle shows and hides
 * its own window, home opens HomeActivity, and stop makes the service stop itself with
 * START_NOT_STICKY.
 */
package me.pelvato.custom.aim.crosshair.ui.service

import android.app.Service
import android.content.Intent
import android.widget.Button
import android.widget.FrameLayout
import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.launchHome
import me.pelvato.custom.aim.crosshair.ui.activity.HomeActivity
import me.pelvato.custom.aim.crosshair.ui.activity.IntentDirectorActivity
import me.pelvato.custom.aim.crosshair.waitUntil
import me.pelvato.custom.aim.crosshair.windowsHolding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class DrawerNotifierTest {
    private val app = RuntimeEnvironment.getApplication()
    private val shadowApp = shadowOf(app)

    @Test
    fun notificationButtonsReachTheService() {
        ShadowSettings.setCanDrawOverlays(true)
        val home = launchHome().get()
        home.findViewById<Button>(R.id.switch_three).performClick()
        // Robolectric only records started services, so the intent the click queued is taken and
        // the service is built and started from it.
        val service = Robolectric.buildService(DrawerService::class.java, shadowApp.nextStartedService).create().startCommand(0, 1)
        waitUntil { DrawerService.observeRunning().value }
        // contentView is the notification's RemoteViews; applying it into a FrameLayout gives real
        // views whose buttons can be clicked.
        val panel = shadowOf(service.get()).lastForegroundNotification.contentView.apply(app, FrameLayout(app))

        // Presses a button; the director it opens hands its command on and steps back.
        fun press(id: Int): Intent? {
            panel.findViewById<Button>(id).performClick()
            val opened = shadowApp.nextStartedActivity
            // The home button opens its target directly, so that intent comes back as it is.
            if (opened.component!!.className != IntentDirectorActivity::class.java.name) return opened
            val director = Robolectric.buildActivity(IntentDirectorActivity::class.java, opened).create().get()
            assertTrue(shadowOf(director).isTaskMovedToBack)
            return shadowApp.nextStartedService
        }

        assertEquals(1, windowsHolding(R.id.crosshair).size)
        val toggle = press(R.id.notification_crosshair)!!
        service.withIntent(toggle).startCommand(0, 2)
        assertEquals(0, windowsHolding(R.id.crosshair).size)
        service.withIntent(toggle).startCommand(0, 3)
        assertEquals(1, windowsHolding(R.id.crosshair).size)

        val toolbox = press(R.id.notification_toolbox)!!
        service.withIntent(toolbox).startCommand(0, 4)
        waitUntil { windowsHolding(R.id.toolbox_up).size == 1 }
        service.withIntent(toolbox).startCommand(0, 5)
        assertEquals(0, windowsHolding(R.id.toolbox_up).size)

        assertEquals(HomeActivity::class.java.name, press(R.id.notification_home)!!.component!!.className)

        panel.findViewById<Button>(R.id.notification_stop).performClick()
        val stop = shadowApp.nextStartedService
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(stop, 0, 6))
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
        waitUntil { !DrawerService.observeRunning().value }
        assertEquals(0, windowsHolding(R.id.crosshair).size)

        // A director built with an unknown action must start no service.
        Robolectric.buildActivity(IntentDirectorActivity::class.java, Intent("other")).create()
        assertNull(shadowApp.nextStartedService)
    }
}
