// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): only the
// members this app calls, so it builds and runs without the SDK.
package com.google.android.gms.ads.initialization;

/** Result handed to the listener when initialisation completes. */
public final class InitializationStatus {
}
