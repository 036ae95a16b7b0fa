/*
 * Covers the custom image page. The first test switches to the second tab, which stores mode 1 and
 * drops the overlay's tint. It then goes through the action button's chooser and hands back a
 * content URI. The image bytes must be copied to the external cache, the path stored and the
 * bitmap shown untinted, and switching back to the preset must restore both. The second test
 * lowers the reported SDK level to check that the button first requests READ_EXTERNAL_STORAGE,
 * does nothing more on denial and opens the chooser once granted.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.assets

import android.Manifest
import me.pelvato.custom.aim.crosshair.stopOverlays
import org.junit.After
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import app.extensions.BitmapLoader
import com.google.android.material.tabs.TabLayout
import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.bitmap
import me.pelvato.custom.aim.crosshair.crosshair
import me.pelvato.custom.aim.crosshair.idleMain
import me.pelvato.custom.aim.crosshair.launchHome
import me.pelvato.custom.aim.crosshair.startOverlay
import me.pelvato.custom.aim.crosshair.stored
import me.pelvato.custom.aim.crosshair.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AssetPickerFragmentTest {
    @After
    fun stop() = stopOverlays()

    @Test
    fun pickedImageIsCopiedStoredAndShownUntinted() {
        val activity = launchHome().get()
        val service = startOverlay()
        val repository = service.imageOptionRepository
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        tabs.getTabAt(1)!!.view.performClick()
        waitUntil("custom mode stored") { stored(repository.mode) == 1 }
        waitUntil("tint cleared") { service.crosshair.colorFilter == null }
        // A new start selects the tab of the stored mode.
        val again = launchHome().get().findViewById<TabLayout>(R.id.tab_layout)
        waitUntil("tab follows the mode") { again.selectedTabPosition == 1 }

        activity.findViewById<View>(R.id.action_button).performClick()
        idleMain()
        // The started activity is a chooser; the picker request itself is the intent wrapped in
        // its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivityForResult.intent
        val picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        assertEquals("image/*", picker.type)
        // An 8×8 magenta PNG is served as the content behind the URI, so the copy and the decoded
        // overlay bitmap can be compared byte for byte and pixel for pixel.
        val image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
        val bytes = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://media/external/images/7")
        shadowOf(activity.contentResolver).registerInputStream(uri, bytes.inputStream())
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(uri))
        // What is stored is the URI's path, /external/images/7, not the whole URI.
        waitUntil("path stored") { stored(repository.customFile) == uri.path }
        // The copy keeps the picked bytes unchanged under a fixed name in the external cache.
        assertArrayEquals(bytes, File(activity.externalCacheDir, "custom-overlay.png").readBytes())
        waitUntil("overlay shows the image") { service.crosshair.bitmap?.sameAs(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)) == true }
        assertNull(service.crosshair.colorFilter)

        tabs.getTabAt(0)!!.view.performClick()
        waitUntil("preset back") { stored(repository.mode) == 0 && service.crosshair.bitmap?.sameAs(BitmapLoader.load(activity, 0)) == true }
        waitUntil("tint back") { service.crosshair.colorFilter != null }
    }

    @Test
    fun belowAndroid13TheButtonAsksToReadStorageFirst() {
        val activity = launchHome().get()
        activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.performClick()
        waitUntil("custom page") { activity.findViewById<View>(R.id.action_button) != null }
        val button = activity.findViewById<View>(R.id.action_button)
        // SDK_INT is set through reflection to S_V2, a level below Android 13, where the page asks
        // for storage read permission before picking.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        try {
            button.performClick()
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
            shadowOf(activity).nextStartedActivityForResult // the system's permission dialog
            // Answering with a denial must show a toast and start no picker.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            idleMain()
            assertEquals("Permission denied", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(activity).nextStartedActivityForResult)

            shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            button.performClick()
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivityForResult.intent.action)
        } finally {
            // The finally block sets SDK_INT to VANILLA_ICE_CREAM even when an assertion above
            // fails.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
    }
}
