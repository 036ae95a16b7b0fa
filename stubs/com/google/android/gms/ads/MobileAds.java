// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): only the
// members this app calls, so it builds and runs without the SDK.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to set up here, so initialisation completes at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back before returning, where the SDK reports completion later.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
