/*
 * Hosts the navigation graph below a toolbar and ties the action bar's Up button to the nav
 * controller. It starts the injected ad handler and opens external links from the toolbar menu. It
 * also sets the DrawerService ready flag to true while the activity is resumed and to false when
 * it is paused or destroyed.
 */
package me.pelvato.custom.aim.crosshair.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController

import app.extensions.InstalledAppsLoader
import app.ui.binding.ToolbarBinding

import com.google.android.material.color.DynamicColors

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.ui.service.DrawerService

@AndroidEntryPoint
class HomeActivity : HiltBaseActivity() {

    @Inject
    lateinit var homeAdHandler: AdManager

    private lateinit var binding: ToolbarBinding

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * The fragment is looked up on every access. R.id.nav_host must be in the layout set by
     * onCreate, or the cast throws.
     */
    private val navHostFragment: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    private val navController
        get() = navHostFragment.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen is called before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        DynamicColors.applyToActivityIfAvailable(this)
        // Content is drawn edge-to-edge behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The fallback listener returns false, so when the controller cannot navigate up, the
        // listener does not handle it either.
        appBarConfiguration = AppBarConfiguration(navController.graph, fallbackOnNavigateUpListener = { false })
        setupActionBarWithNavController(navController, appBarConfiguration)
        homeAdHandler.initializeAndLoad()
    }

    override fun onSupportNavigateUp(): Boolean {
        // When the nav controller cannot go up, the default activity handling is used.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.more_app_menu -> {
                // Opens the publisher's listing page.
                val moreAppUrl = "https://play.google.com/store/apps/developer?id=example+publisher"
                InstalledAppsLoader.openUrl(this, moreAppUrl)
            }

            R.id.rate_this_app_menu -> {
                // The rating link is built from this app's own package name.
                val rateAppUrl = "https://play.google.com/store/apps/details?id=" + packageName
                InstalledAppsLoader.openUrl(this, rateAppUrl)
            }

            R.id.privacy_policy_menu -> {
                val privacyPolicyUrl = "https://sites.google.com/view/example-site/home"
                InstalledAppsLoader.openUrl(this, privacyPolicyUrl)
            }
        }
        // Handled items still fall through, so the superclass decides the return value.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // The ready flag is cleared here and set again in onResume. onDestroy clears it once more
        // before the banner is destroyed.
        DrawerService.getReadyState().value = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        DrawerService.getReadyState().value = true
    }

    override fun onDestroy() {
        DrawerService.getReadyState().value = false
        homeAdHandler.destroyBanner()
        super.onDestroy()
    }
}
