/*
 * Manages one activity's ads: a single lazily built banner view and at most one loaded
 * interstitial. initializeAndLoad starts the ads SDK and requests an interstitial. The load
 * callback stores that ad in the interstitialAd field, or clears the field on failure.
 * showInterstitial shows the ad if one is held, and when the ad is dismissed its content callback
 * clears the field and loads the next one. The banner calls (attach, load, pause, resume, destroy)
 * all act on the same AdView, and every request reuses one lazily built AdRequest.
 */
package me.pelvato.custom.aim.crosshair.ui.activity;

import ads.AdState;
import ads.AdUnitIds;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdManager {
    private final Activity activity;
    private final Lazy adRequestLazy;
    private final Lazy bannerLazy;
    /**
     * This is null until a load succeeds, and null again after a failed load, a failed show or a
     * dismissal. showInterstitial reads it to decide whether there is anything to show.
     */
    private InterstitialAd interstitialAd;

    /**
     * onComplete runs when the ad shows or fails to show, but not when it is dismissed. Dismissal
     * instead clears the held ad and starts the next load.
     */
    private final FullScreenContentCallback createContentCallback(final Function0<Unit> onComplete) {
        return new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                AdManager.this.interstitialAd = null;
                AdManager.this.initializeAndLoad();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                AdManager.this.interstitialAd = null;
                onComplete.invoke();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                onComplete.invoke();
            }
        };
    }

    private final AdRequest getAdRequest() {
        return (AdRequest) this.adRequestLazy.getValue();
    }

    private final AdView getBannerView() {
        return (AdView) this.bannerLazy.getValue();
    }

    private final InterstitialAdLoadCallback createLoadCallback() {
        return new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                AdManager.this.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                AdManager.this.interstitialAd = null;
            }
        };
    }

    /**
     * The completion listener does nothing beyond its null check, and initializeAndLoad requests
     * the interstitial without waiting for it.
     */
    private static final void onSdkInitialized(InitializationStatus initializationStatus) {
        Intrinsics.checkNotNullParameter(initializationStatus, "it");
    }

    public final void attachBanner(ViewGroup group) {
        Intrinsics.checkNotNullParameter(group, "group");
        // There is only one banner view, and Android throws if it is added to a group while it
        // still has a parent; AdState.reset() takes it out of the slot it was left in.
        AdState.INSTANCE.track(getBannerView());
        group.addView(getBannerView());
    }

    /**
     * The lazy holder keeps returning this same destroyed view to later banner calls; no new view
     * is built.
     */
    public final void destroyBanner() {
        getBannerView().destroy();
    }

    /**
     * This also runs after each dismissal, so MobileAds.initialize is called on every reload, not
     * just once.
     */
    public final void initializeAndLoad() {
        MobileAds.initialize(this.activity, new OnInitializationCompleteListener() {
            @Override
            public final void onInitializationComplete(InitializationStatus initializationStatus) {
                AdManager.onSdkInitialized(initializationStatus);
            }
        });
        InterstitialAd.load(this.activity, AdUnitIds.INSTANCE.getInterstitialAdUnitId(), getAdRequest(), createLoadCallback());
    }

    /**
     * bannerScope receives the shared view and can set it up before loadAd sends the request.
     */
    public final void loadBanner(Function1<? super AdView, Unit> bannerScope) {
        Intrinsics.checkNotNullParameter(bannerScope, "bannerScope");
        AdView view = getBannerView();
        bannerScope.invoke(view);
        view.loadAd(getAdRequest());
    }

    public final void pauseBanner() {
        getBannerView().pause();
    }

    public final void resumeBanner() {
        getBannerView().resume();
    }

    public final void showInterstitial(Function0<Unit> onComplete) {
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        InterstitialAd ad = this.interstitialAd;
        // With no ad held, onComplete runs at once, so the caller carries on the same way whether
        // or not an ad was ready.
        if (ad == null) {
            onComplete.invoke();
            return;
        }
        // A new callback bound to this onComplete is set on every show.
        ad.setFullScreenContentCallback(createContentCallback(onComplete));
        ad.show(this.activity);
    }

    public AdManager(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // A single AdRequest, built on first use and shared by banner and interstitial loads.
        this.adRequestLazy = LazyKt.lazy(AdRequestProvider.INSTANCE);
        // The banner is built on the first getBannerView call, using this activity as its context
        // and the banner ad unit id.
        final class BannerViewInitializer extends Lambda<AdView> implements Function0<AdView> {
            BannerViewInitializer() {
                super(0);
            }

            @Override
            public final AdView invoke() {
                AdView adView = new AdView(AdManager.this.activity);
                adView.setAdUnitId(AdUnitIds.INSTANCE.getBannerAdUnitId());
                return adView;
            }
        }
        this.bannerLazy = LazyKt.lazy(new BannerViewInitializer());
    }
}
