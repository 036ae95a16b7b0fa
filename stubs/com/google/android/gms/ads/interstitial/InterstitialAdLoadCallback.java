// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): only the
// members this app calls, so it builds and runs without the SDK.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd interstitialAd);

    public abstract void onAdFailedToLoad(LoadAdError adError);
}
