// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): only the
// members this app calls, so it builds and runs without the SDK.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
