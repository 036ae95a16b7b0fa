/*
 * Drives WindowHelper against Robolectric's shadow window manager to show that add, update, remove
 * and toggle act only when the view's attached state calls for it. Repeated or out-of-order calls
 * must neither throw nor leave a second window.
 */
package app.extensions

import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class WindowHelperTest {
    @Test
    fun addsAndRemovesOnlyWhenTheViewIsOrIsNotAttached() {
        val app = RuntimeEnvironment.getApplication()
        val windowManager = app.getSystemService(WindowManager::class.java)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(windowManager)
        val view = View(app)
        val params = LayoutParams(WindowHelper.overlayType())

        // Remove and update before any add must be no-ops on a detached view.
        WindowHelper.removeView(windowManager, view)
        WindowHelper.updateView(windowManager, view, params)
        WindowHelper.addView(windowManager, view, params)
        // A second add while attached must still leave one window, as checked next.
        WindowHelper.addView(windowManager, view, params)
        assertEquals(listOf(view), windows.views)
        assertNotNull(view.parent)
        params.x = 12
        WindowHelper.updateView(windowManager, view, params)
        assertEquals(12, (view.layoutParams as LayoutParams).x)

        // Toggling an attached view removes it; the later toggle on the detached view adds it
        // back.
        WindowHelper.toggleView(windowManager, view, params)
        assertNull(view.parent)
        assertEquals(emptyList<View>(), windows.views)
        // Removing the already detached view changes nothing, so the next toggle still adds.
        WindowHelper.removeView(windowManager, view)
        WindowHelper.toggleView(windowManager, view, params)
        assertEquals(listOf(view), windows.views)
        WindowHelper.removeView(windowManager, view)
        assertEquals(emptyList<View>(), windows.views)
    }
}
