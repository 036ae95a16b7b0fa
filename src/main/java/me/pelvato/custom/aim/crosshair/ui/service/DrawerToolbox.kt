/*
 * Owns one overlay window inflated from the toolbox layout and anchored top-left, so params.x and
 * params.y are pixel offsets from the screen's top-left corner. Each arrow button, wired through
 * onPress in the service's lifecycle scope, changes the stored image offset by one along its axis,
 * with up and left subtracting. show() reads the saved position before adding the window. The drag
 * listener rewrites params while the finger moves and saves them once on release.
 */
package me.pelvato.custom.aim.crosshair.ui.service

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.ImageButton
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.extensions.WindowHelper
import app.extensions.onPress
import app.extensions.screenWidth
import app.filter.repository.ImageOffsetRepository
import app.filter.repository.ToolboxRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.pelvato.custom.aim.crosshair.R

/**
 * Floating window with arrow buttons that move the crosshair one pixel per step (repeating while
 * held). Dragging the window moves it; where it is dropped is stored as its position.
 */
class DrawerToolbox(
    private val service: LifecycleService,
    private val toolboxRepository: ToolboxRepository,
    private val imageOffsetRepository: ImageOffsetRepository
) {
    private val windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * FLAG_NOT_FOCUSABLE lets key input keep going to the app underneath while the window is
     * shown.
     */
    private val params = LayoutParams(
        WRAP_CONTENT, WRAP_CONTENT, WindowHelper.overlayType(), LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
    ).apply { gravity = Gravity.TOP or Gravity.START }

    private val root: View = LayoutInflater.from(service).inflate(R.layout.toolbox, null).apply {
        button(R.id.toolbox_up) { imageOffsetRepository.updateY { it - 1 } }
        button(R.id.toolbox_down) { imageOffsetRepository.updateY { it + 1 } }
        button(R.id.toolbox_left) { imageOffsetRepository.updateX { it - 1 } }
        button(R.id.toolbox_right) { imageOffsetRepository.updateX { it + 1 } }
        setOnTouchListener(DragListener())
    }

    /**
     * The !! throws during construction if the layout lacks one of the four button ids.
     */
    private fun View.button(id: Int, move: suspend () -> Unit) =
        findViewById<ImageButton>(id)!!.onPress(service.lifecycleScope) { move() }

    /** Adds the window at the stored position. */
    fun show() = service.lifecycleScope.launch {
        // Runs inside a coroutine, so the window is added only after the stored position has been
        // read; the returned Job is not awaited by callers.
        val (x, y) = toolboxRepository.observePosition().first()
        params.x = x
        params.y = y
        WindowHelper.addView(windowManager, root, params)
    }

    fun hide() = WindowHelper.removeView(windowManager, root)

    /** Shows the window when it is hidden and hides it when it is shown. */
    fun updateLayout() {
        if (root.parent == null) show() else hide()
    }

    /**
     * Remembers the window and finger positions from the press, so each move applies the total
     * offset since the press rather than summing small steps.
     */
    private inner class DragListener : View.OnTouchListener {
        private var startX = 0
        private var startY = 0
        private var touchX = 0f
        private var touchY = 0f

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The stored default x lies past the right edge; start from where it is drawn.
                    startX = params.x.coerceIn(0, maxOf(0, windowManager.screenWidth - view.width))
                    startY = params.y
                    touchX = event.rawX
                    touchY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    // Adds the finger's travel to the start; for example, start x 100 with the
                    // finger going from 500 to 530 gives x 130.
                    params.x = startX + (event.rawX - touchX).toInt()
                    params.y = startY + (event.rawY - touchY).toInt()
                    WindowHelper.updateView(windowManager, root, params)
                }
                // The position is saved only on release, so a drag writes to the store once rather
                // than on every move event.
                MotionEvent.ACTION_UP -> service.lifecycleScope.launch {
                    toolboxRepository.update(params.x to params.y)
                }
            }
            // Consuming every event keeps the gesture's later move and up events coming to this
            // listener.
            return true
        }
    }
}
