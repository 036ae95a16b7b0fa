/*
 * Turns on the toolbox switch, starts DrawerService and checks the floating toolbox window. The
 * window opens at ToolboxRepository.defaultPosition, and its arrow buttons move the crosshair
 * window: right then down brings it to (1, 1), and holding up repeats. Dragging the toolbox moves
 * it and stores its new place. The switch stays disabled until the service is destroyed, when the
 * window goes away.
 */
package me.pelvato.custom.aim.crosshair.ui.service

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.Button
import android.widget.ImageButton
import app.filter.repository.ToolboxRepository
import com.google.android.material.materialswitch.MaterialSwitch
import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.launchHome
import me.pelvato.custom.aim.crosshair.storeSettings
import me.pelvato.custom.aim.crosshair.stored
import me.pelvato.custom.aim.crosshair.waitUntil
import me.pelvato.custom.aim.crosshair.windowsHolding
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
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DrawerToolboxTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun window(id: Int) = windowsHolding(id).firstOrNull()

    private fun position(view: View?) = (view!!.layoutParams as LayoutParams).let { it.x to it.y }

    @Test
    fun toolboxShowsWithTheServiceAndMovesTheCrosshair() {
        ShadowSettings.setCanDrawOverlays(true)
        // use_toolbox is stored as false first, so the click below turns it on whatever the
        // default is.
        storeSettings("use_toolbox" to false)
        val home = launchHome().get()
        val toolboxSwitch = home.findViewById<MaterialSwitch>(R.id.switch_two)
        toolboxSwitch.performClick()
        waitUntil("stored") { stored("use_toolbox") == true }

        home.findViewById<Button>(R.id.switch_three).performClick()
        // Robolectric only records the intent the click started, so the service is built and
        // started from it here.
        val service = Robolectric.buildService(DrawerService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        waitUntil("shown") { window(R.id.toolbox_up) != null }
        assertFalse(toolboxSwitch.isEnabled)
        val toolbox = window(R.id.toolbox_up)!!
        assertEquals(ToolboxRepository.defaultPosition, position(toolbox))

        toolbox.findViewById<ImageButton>(R.id.toolbox_right).performClick()
        toolbox.findViewById<ImageButton>(R.id.toolbox_down).performClick()
        waitUntil("moved") { position(window(R.id.crosshair)) == 1 to 1 }
        val up = toolbox.findViewById<ImageButton>(R.id.toolbox_up)
        // The button is held pressed through the long click, and each poll advances the main
        // looper 50 ms so repeats posted there can run. From y = 1, reaching -2 takes at least
        // three steps up, more than the single step a click gives.
        up.isPressed = true
        up.performLongClick()
        waitUntil("repeated") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            position(window(R.id.crosshair)).second <= -2
        }
        up.isPressed = false

        fun touch(action: Int, x: Float, y: Float) = toolbox.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(MotionEvent.ACTION_MOVE, 40f, 60f)
        touch(MotionEvent.ACTION_UP, 40f, 60f)
        val dropped = position(toolbox)
        // The finger moves by (30, 50): y must grow by exactly 50, while x is only required to end
        // below its start.
        assertEquals(ToolboxRepository.defaultPosition.second + 50, dropped.second)
        assertTrue(dropped.first < ToolboxRepository.defaultPosition.first)
        waitUntil("dropped") { stored("toolbox_x") to stored("toolbox_y") == dropped }

        service.destroy()
        waitUntil("stopped") { toolboxSwitch.isEnabled }
        assertNull(window(R.id.toolbox_up))
    }
}
