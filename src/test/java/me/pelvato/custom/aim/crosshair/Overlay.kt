/*
 * Test helpers around DrawerService. They start it the way the system would, destroy every started
 * instance afterwards, and find its crosshair view and window params through the shadow window
 * manager. They also read a flow's current value synchronously and list an activity's fragments
 * depth-first.
 */
package me.pelvato.custom.aim.crosshair

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.pelvato.custom.aim.crosshair.ui.service.DrawerService
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController

/**
 * Every controller startOverlay created, kept so that stopOverlays can destroy them all between
 * tests.
 */
private val started = mutableListOf<ServiceController<DrawerService>>()

/** Creates and starts DrawerService as the system does once the service button has started it. */
fun startOverlay(): DrawerService = Robolectric.buildService(DrawerService::class.java).create().startCommand(0, 1)
    .also { started += it }.get().also { idleMain() }

/** Destroys what startOverlay started: the service's running flag is static and outlives a test. */
fun stopOverlays() {
    // Destroys each one and then empties the list, so a second call does nothing.
    started.onEach { it.destroy() }.clear()
    idleMain()
}

/** The crosshair of the overlay window the service added through WindowManager. */
val DrawerService.crosshair: ImageView
    get() = windowsHolding(R.id.crosshair).first().findViewById(R.id.crosshair)

/** The overlay window's layout parameters. */
val DrawerService.window get() = crosshair.rootView.layoutParams as WindowManager.LayoutParams

/**
 * Null when there is no drawable or it is not a BitmapDrawable.
 */
val ImageView.bitmap: Bitmap? get() = (drawable as? BitmapDrawable)?.bitmap

/** The value a repository's flow holds now. */
fun <T> stored(flow: Flow<T>): T = runBlocking { flow.first() }

/** Every fragment of the activity, nested ones included. */
fun FragmentActivity.fragments(): List<Fragment> = supportFragmentManager.all()

/**
 * Each fragment comes before its own children, recursing through child managers.
 */
private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
