/*
 * Window manager helpers for overlay windows: the overlay window type for the platform level, the
 * display rotation, the real screen width, and add, remove, update and toggle calls. Each call
 * checks the view's parent first, so a repeated add or remove is skipped instead of making the
 * window manager throw.
 */
package app.extensions

import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams

val WindowManager.screenWidth: Int
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        currentWindowMetrics.bounds.width()
    } else {
        // getRealMetrics includes the system bar areas, so this is the full display width.
        DisplayMetrics().also { defaultDisplay.getRealMetrics(it) }.widthPixels
    }

/**
 * Overlay windows. A view added to the window manager gets a parent at once, so the parent tells
 * whether it is shown.
 */
object WindowHelper {
    fun overlayType() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // TYPE_PHONE is deprecated from API 26, where overlays must use TYPE_APPLICATION_OVERLAY.
        LayoutParams.TYPE_APPLICATION_OVERLAY
    } else {
        @Suppress("DEPRECATION")
        LayoutParams.TYPE_PHONE
    }

    fun rotation(windowManager: WindowManager) = windowManager.defaultDisplay.rotation

    fun addView(windowManager: WindowManager, view: View, params: LayoutParams) {
        if (view.parent == null) windowManager.addView(view, params)
    }

    fun removeView(windowManager: WindowManager, view: View) {
        if (view.parent != null) windowManager.removeView(view)
    }

    fun updateView(windowManager: WindowManager, view: View, params: LayoutParams) {
        if (view.parent != null) windowManager.updateViewLayout(view, params)
    }

    fun toggleView(windowManager: WindowManager, view: View, params: LayoutParams) {
        if (view.parent == null) windowManager.addView(view, params) else windowManager.removeView(view)
    }
}
