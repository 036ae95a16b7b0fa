/*
 * Launches the app as the launcher does and checks the home screen. The Application class and
 * launcher activity must be the expected ones, and the version label must read as shown. Every
 * option panel must hold its own fragment type, visible and resumed. Each toolbar menu item must
 * start a view intent for its link.
 */
package me.pelvato.custom.aim.crosshair.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.crosshairhero
import me.pelvato.custom.aim.crosshair.launchHome
import me.pelvato.custom.aim.crosshair.ui.fragments.assets.AssetManagerFragment
import me.pelvato.custom.aim.crosshair.ui.fragments.assets.ServiceHandlerFragment
import me.pelvato.custom.aim.crosshair.ui.fragments.options.OptionAlphaFragment
import me.pelvato.custom.aim.crosshair.ui.fragments.options.OptionAppFilterFragment
import me.pelvato.custom.aim.crosshair.ui.fragments.options.OptionOffsetFragment
import me.pelvato.custom.aim.crosshair.ui.fragments.options.OptionRotationFragment
import me.pelvato.custom.aim.crosshair.ui.fragments.options.OptionScaleFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Test
    fun launcherOpensHomeScreenWithEveryPanel() {
        val app = RuntimeEnvironment.getApplication()
        // Confirms that the manifest's Application class is the one running, not Robolectric's
        // default.
        assertTrue(app is crosshairhero)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launch intent resolves to HomeActivity, so launchHome starts the same activity the
        // launcher would.
        assertEquals(HomeActivity::class.java.name, launch.component!!.className)

        val activity = launchHome().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)

        val version = activity.findViewById<TextView>(R.id.version_text)
        assertEquals("Version 8.4", version.text.toString())
        // Each container id maps to the fragment class it must host.
        val panels = mapOf(
            R.id.service_handler_fragment to ServiceHandlerFragment::class.java,
            R.id.asset_manager_fragment to AssetManagerFragment::class.java,
            R.id.option_scale_fragment to OptionScaleFragment::class.java,
            R.id.option_rotation_fragment to OptionRotationFragment::class.java,
            R.id.option_alpha_fragment to OptionAlphaFragment::class.java,
            R.id.option_offset_fragment to OptionOffsetFragment::class.java,
            R.id.option_app_filter_fragment to OptionAppFilterFragment::class.java,
        )
        for ((id, type) in panels) {
            val fragment = activity.findViewById<FragmentContainerView>(id).getFragment<androidx.fragment.app.Fragment>()
            // Exact class match, so a subclass in a container would fail.
            assertEquals(type, fragment.javaClass)
            // The fragment's root view must be visible, not just attached.
            assertEquals(View.VISIBLE, fragment.requireView().visibility)
            // Resumed along with the activity, so each panel has finished starting.
            assertTrue(fragment.isResumed)
        }
    }

    @Test
    fun toolbarMenuOpensEachLink() {
        val app = RuntimeEnvironment.getApplication()
        val menu = launchHome().get().findViewById<Toolbar>(R.id.toolbar).menu
        // The rate link is built from the running package name, so it follows the application id.
        val links = mapOf(
            R.id.more_app_menu to "https://play.google.com/store/apps/developer?id=example+publisher",
            R.id.rate_this_app_menu to "https://play.google.com/store/apps/details?id=${app.packageName}",
            R.id.privacy_policy_menu to "https://sites.google.com/view/example-site/home",
        )
        for ((id, link) in links) {
            // Runs the item's action as a tap would, with no flags.
            menu.performIdentifierAction(id, 0)
            // nextStartedActivity takes the intent off the queue, so each pass sees only the one
            // its own item started.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(link, intent.dataString)
        }
    }
}
