/*
 * Tests the offset panel and how the overlay window follows the stored offset. The first test
 * moves the crosshair with the arrow and reset buttons using the typed step, and checks after each
 * move that the labels, the store and the window position agree. It then holds a button down to
 * check the repeat and its stop. The other tests check that stored switches survive view models
 * created before the settings are read, how the typed step is parsed, and that a display cutout
 * shifts the window only in sideways rotations with notch compensation on.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.options

import android.app.AppOpsManager
import android.graphics.Insets
import me.pelvato.custom.aim.crosshair.stopOverlays
import org.junit.After
import android.os.Looper
import android.view.DisplayCutout
import android.view.Surface
import android.view.View
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.context.AppUsageChecker
import app.filter.repository.AppFilterRepository
import app.filter.repository.ImageOffsetRepository
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.idleMain
import me.pelvato.custom.aim.crosshair.launchHome
import me.pelvato.custom.aim.crosshair.startOverlay
import me.pelvato.custom.aim.crosshair.storeSettings
import me.pelvato.custom.aim.crosshair.stored
import me.pelvato.custom.aim.crosshair.ui.viewmodel.AppFilterViewModel
import me.pelvato.custom.aim.crosshair.ui.viewmodel.OffsetViewModel
import me.pelvato.custom.aim.crosshair.waitUntil
import me.pelvato.custom.aim.crosshair.window
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import preferences.PreferenceStoreModule

@RunWith(RobolectricTestRunner::class)
class OptionOffsetFragmentTest {
    @After
    fun stop() = stopOverlays()

    @Test
    fun buttonsMoveAndResetTheOffsetByTheTypedStepAndTheOverlayFollows() {
        val activity = launchHome().get()
        val service = startOverlay()
        val repository = service.imageOffsetRepository
        val labelX = activity.findViewById<TextView>(R.id.offset_x_text)
        val labelY = activity.findViewById<TextView>(R.id.offset_y_text)
        // expect waits until both labels, the stored offset and the overlay window's position all
        // show the same x and y.
        fun expect(x: Int, y: Int) = waitUntil("offset $x, $y") {
            labelX.text.toString() == "X: $x" && labelY.text.toString() == "Y: $y" &&
                stored(repository.offsetX) == x && stored(repository.offsetY) == y &&
                service.window.x == x && service.window.y == y
        }
        fun click(id: Int) = activity.findViewById<View>(id).performClick()

        expect(0, 0)
        // offset_y_input holds the step. With 5 typed, right gives x 5 and two lefts give 5 − 10 =
        // −5; down gives y 5 and two ups give 5 − 10 = −5.
        activity.findViewById<EditText>(R.id.offset_y_input).setText("5")
        click(R.id.offset_right)
        expect(5, 0)
        click(R.id.offset_left)
        click(R.id.offset_left)
        expect(-5, 0)
        click(R.id.offset_down)
        expect(-5, 5)
        click(R.id.offset_up)
        click(R.id.offset_up)
        expect(-5, -5)
        // A fresh launch reads the stored −5, −5 into its labels.
        val again = launchHome().get()
        waitUntil("a new start shows the stored offset") {
            again.findViewById<TextView>(R.id.offset_x_text).text.toString() == "X: -5" && again.findViewById<TextView>(R.id.offset_y_text).text.toString() == "Y: -5"
        }
        click(R.id.offset_reset_x)
        expect(0, -5)
        click(R.id.offset_reset_y)
        expect(0, 0)

        // Held down, a button repeats every 50 ms until it is let go.
        val right = activity.findViewById<View>(R.id.offset_right)
        // From x 0 with a step of 5, a press held for 160 ms of looper time gives at least three
        // repeats, so x reaches 15 or more.
        right.isPressed = true
        right.performLongClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(160))
        right.isPressed = false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        waitUntil("repeats stored") { stored(repository.offsetX) >= 15 }
        // Let go, it stops: once its last steps are written, the stored offset no longer grows.
        var held: Int
        // Reads the stored x, waits 300 ms, idles, and repeats until two reads match, so no repeat
        // is still being written.
        do { held = stored(repository.offsetX); Thread.sleep(300); idleMain() } while (held != stored(repository.offsetX))
        // Every step adds 5 to a start of 0, so the settled value must be a multiple of 5.
        assertTrue("$held", held % 5 == 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        expect(held, 0)

        click(R.id.offset_notch)
        waitUntil("notch compensation stored") { stored(repository.notchCompensation) }
    }

    @Test
    fun storedSwitchesStayOnWhenTheirViewModelsStartBeforeTheSettingsAreRead() {
        val app = RuntimeEnvironment.getApplication()
        setUsageAccess(AppOpsManager.MODE_ALLOWED)
        storeSettings("has_notch" to true, "app_filter" to true)
        // The repository and both view models are built directly on the app's store, with usage
        // access granted so the filter switch may stay on.
        val store = PreferenceStoreModule.providePreferenceStore(app)
        val offsetRepository = ImageOffsetRepository(store)
        val filter = AppFilterViewModel(AppFilterRepository(store, app), AppUsageChecker(app))
        val offset = OffsetViewModel(offsetRepository)
        val states = CopyOnWriteArrayList<Pair<Boolean?, Boolean?>>()
        store.data.onEach { states += it[booleanPreferencesKey("has_notch")] to it[booleanPreferencesKey("app_filter")] }
            .launchIn(CoroutineScope(Dispatchers.Unconfined))
        waitUntil("the stored settings reach the switches") { offset.notchCompensation.value && filter.enabledState.value }
        // The extra wait lets any late write land. Only a single (true, true) state may ever have
        // been emitted, so neither view model wrote false while starting.
        Thread.sleep(200)
        idleMain()
        assertEquals(listOf(true to true), states.distinct())
    }

    @Test
    fun typedStepKeepsDigitsAndMinusAndFallsBackToOne() {
        val activity = launchHome().get()
        // step is the view model's parsed value of the offset_y_input field, which starts at 10.
        val step = ViewModelProvider(activity)[OffsetViewModel::class.java].step
        val field = activity.findViewById<EditText>(R.id.offset_y_input)
        assertEquals("10", field.text.toString())
        // Non-digits are dropped from "12px", and "-3" keeps its minus. Empty, zero, "1-2" and "x"
        // all yield 1.
        val steps = listOf("12px", "-3", "", "0", "1-2", "x").associateWith { field.setText(it); step.value }
        assertEquals(mapOf("12px" to 12, "-3" to -3, "" to 1, "0" to 1, "1-2" to 1, "x" to 1), steps)
    }

    @Test
    fun notchInsetShiftsTheOverlayOnlyWhenTurnedSidewaysWithCompensationOn() {
        val service = startOverlay()
        val repository = service.imageOffsetRepository
        val display = shadowOf(ShadowDisplay.getDefaultDisplay())
        // An inset of 80 on the left side only.
        display.setDisplayCutout(DisplayCutout(Insets.of(80, 0, 0, 0), null, null, null, null))
        // rotation, compensation, stored x, the overlay's x
        val cases = listOf(
            listOf(Surface.ROTATION_0, 1, 10, 10), listOf(Surface.ROTATION_90, 1, 20, 100),
            listOf(Surface.ROTATION_180, 1, 30, 30), listOf(Surface.ROTATION_270, 1, 40, -120),
            listOf(Surface.ROTATION_90, 0, 50, 50), listOf(Surface.ROTATION_270, 0, 60, 60),
        )
        // At 0° and 180°, or with compensation off, the stored x is used as is. At 90° the 80
        // inset is added, 20 + 80 = 100, and at 270° the stored 40 shows as −120.
        for ((rotation, compensation, x, shown) in cases) {
            display.setRotation(rotation)
            runBlocking {
                repository.enableNotchCompensation(compensation == 1)
                repository.updateX { x }
            }
            waitUntil("x $shown at rotation $rotation") { service.window.x == shown }
        }
    }
}
