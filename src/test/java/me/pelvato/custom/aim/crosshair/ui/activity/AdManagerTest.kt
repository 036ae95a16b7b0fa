package me.pelvato.custom.aim.crosshair.ui.activity

import me.pelvato.custom.aim.crosshair.idleMain
import me.pelvato.custom.aim.crosshair.launchHome
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Whether the last activity started is the ad SDK's full screen ad. */
fun adShown() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    ?.component?.className == "com.google.android.gms.ads.AdActivity"

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    @Test
    fun interstitialShownWhenLoadedElseCallbackAtOnceAndNoLoadAfterAFailedShow() {
        val home = launchHome()
        val ads = home.get().homeAdHandler
        val results = mutableListOf<Boolean>()
        fun show() = ads.showInterstitial { results += adShown() }.let { results.removeLast() }

        assertEquals(true, show())
        // The dismissal started the next load, which has not come back yet.
        assertEquals(false, show())
        idleMain()
        home.pause()
        assertEquals(false, show())
        home.resume()
        idleMain()
        assertEquals(false, show())
    }
}
