/*
 * A zero-argument function that builds a default AdRequest each time it runs; AdManager hands its
 * single instance to lazy, so it runs once per manager.
 */
package me.pelvato.custom.aim.crosshair.ui.activity;

import com.google.android.gms.ads.AdRequest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AdRequestProvider extends Lambda<AdRequest> implements Function0<AdRequest> {
    public static final AdRequestProvider INSTANCE = new AdRequestProvider();

    AdRequestProvider() {
        super(0);
    }

    @Override
    public final AdRequest invoke() {
        return new AdRequest.Builder().build();
    }
}
