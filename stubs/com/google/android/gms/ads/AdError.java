// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): only the
// members this app calls, so it builds and runs without the SDK.
package com.google.android.gms.ads;

/** Error handed to a full screen callback when an ad fails to show. */
public class AdError {
}
