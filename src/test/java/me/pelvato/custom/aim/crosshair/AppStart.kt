/*
 * Resolves the launcher activity by reflection from the launch intent, so no activity type is
 * fixed at compile time. It then walks the visible view tree depth-first for non-blank texts and
 * renders the decor view into an ARGB_8888 bitmap for the PNG. The qualifiers fix the screen size,
 * so the image has the same dimensions on every run.
 */
package me.pelvato.custom.aim.crosshair

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start in its host: `mvn -B test -Dtest=AppStart`. Launches the manifest's launcher
 * activity through the real Application, lets it reach RESUMED, prints the texts on screen and
 * writes target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<android.app.Activity>, launch).setup().get()
        // A second of simulated main-looper time lets posted and delayed startup work run before
        // the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        println("Application: ${context.javaClass.name}, activity: ${activity.javaClass.name} (${activity.lifecycleState()})")
        val root = activity.window.decorView
        printTexts(root)
        // createBitmap throws on a zero width or height, so this relies on the decor view having
        // been laid out by setup.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs creates target/screenshots when it does not yet exist; the PNG overwrites any
        // earlier one.
        val file = File("target/screenshots/home.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * Null when the activity is not a LifecycleOwner, so a plain Activity still prints.
     */
    private fun android.app.Activity.lifecycleState() =
        (this as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState

    private fun printTexts(view: View) {
        // A hidden or gone view skips its whole subtree, not just itself.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
