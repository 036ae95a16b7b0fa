/*
 * Two fixed ad unit id strings: one for banners, one for interstitials.
 */
package ads

/**
 * Google's public test ad units (adaptive banner and interstitial).
 */
object AdUnitIds {
    val bannerAdUnitId = "ca-app-pub-3940256099942544/9214589741"
    val interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712"
}
