/*
 * Launches the home screen and follows its banner from attach to release. There must be exactly
 * one AdView in the support frame, with its width in dp matching the frame. It pauses and resumes
 * with the activity and measures to zero height once the activity is destroyed. An interstitial is
 * shown along the way.
 */
package me.pelvato.custom.aim.crosshair.ui.fragments.screen

import android.os.Looper
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.ViewGroup
import com.google.android.gms.ads.AdView
import me.pelvato.custom.aim.crosshair.R
import me.pelvato.custom.aim.crosshair.launchHome
import me.pelvato.custom.aim.crosshair.ui.activity.holdsInterstitial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeScreenFragmentTest {
    @Test
    fun bannerAttachedLoadedPausedResumedAndReleasedInterstitialShown() {
        val home = launchHome()
        val looper = shadowOf(Looper.getMainLooper())
        val frame = home.get().findViewById<ViewGroup>(R.id.support_frame)
        assertEquals(1, frame.childCount)
        val banner = frame.getChildAt(0) as AdView
        // adSize is in dp, so the frame's pixel width is divided by density: a 1080 px frame at
        // density 3 expects a width of 360.
        assertEquals((frame.width / frame.resources.displayMetrics.density).toInt(), banner.adSize.width)
        fun bannerHeight() = banner.measure(UNSPECIFIED, UNSPECIFIED).let { banner.measuredHeight }
        assertTrue(bannerHeight() > 0)

        // The panels store their settings at the start, and the tint panel resumes the banner on
        // each write; the writes (and the start's own resume) are over once it stays paused.
        repeat(50) { if (!banner.isPaused) { banner.pause(); Thread.sleep(200); looper.idleFor(Duration.ofSeconds(1)) } }
        assertTrue(banner.isPaused)
        banner.resume()
        home.pause()
        assertTrue(banner.isPaused)
        home.resume()
        // The activity's resume does not reach the banner at once; only after the main looper has
        // run for 500 ms is it unpaused.
        assertTrue(banner.isPaused)
        looper.idleFor(Duration.ofMillis(500))
        assertFalse(banner.isPaused)

        var shown = false
        val ads = home.get().homeAdHandler
        // shown is set inside the callback, so the assert proves the callback ran before
        // showInterstitial returned, while the handler still held an interstitial.
        ads.showInterstitial { shown = ads.holdsInterstitial() }
        assertTrue(shown)
        home.pause().stop().destroy()
        assertEquals(0, bannerHeight())
    }
}
