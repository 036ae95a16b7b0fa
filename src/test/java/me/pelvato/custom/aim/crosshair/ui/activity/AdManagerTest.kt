/*
 * Checks AdManager's interstitial handling from the home activity. It reads the private
 * interstitialAd field by reflection to see, inside the show callback, whether an ad was shown.
 */
package me.pelvato.custom.aim.crosshair.ui.activity

import me.pelvato.custom.aim.crosshair.idleMain
import me.pelvato.custom.aim.crosshair.launchHome
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Whether it still holds its interstitial: inside the callback, only a shown ad is still held. */
fun AdManager.holdsInterstitial() =
    AdManager::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }.get(this) != null

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    @Test
    fun interstitialShownWhenLoadedElseCallbackAtOnceAndNoLoadAfterAFailedShow() {
        val home = launchHome()
        val ads = home.get().homeAdHandler
        val results = mutableListOf<Boolean>()
        // The callback appends one result and removeLast returns it, so this relies on the
        // callback running before showInterstitial returns.
        fun show() = ads.showInterstitial { results += ads.holdsInterstitial() }.let { results.removeLast() }

        // The first call finds the ad loaded at launch and shows it.
        assertEquals(true, show())
        // The dismissal started the next load, which has not come back yet.
        assertEquals(false, show())
        idleMain()
        home.pause()
        // While paused, the callback still runs, with no ad held.
        assertEquals(false, show())
        home.resume()
        idleMain()
        assertEquals(false, show())
    }
}
