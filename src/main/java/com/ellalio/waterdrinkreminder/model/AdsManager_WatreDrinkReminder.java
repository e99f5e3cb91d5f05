/*
 * Holds one shared ad manager that places AdMob and Facebook banners and loads, shows and reloads
 * one interstitial from each network. Callers reach it through getInstance. The two public
 * interstitial fields are state shared across screens: Admob fills them only when they are null.
 * Each Show method shows an ad only once it has finished loading, then starts a fresh load so a
 * later call has one on the way.
 */
package com.ellalio.waterdrinkreminder.model;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads and shows every ad of the app, with the unit ids of Ads_Id_WaterDrinkReminder.
 */
public class AdsManager_WatreDrinkReminder {

    /**
     * Created lazily by getInstance and kept for the life of the process; setting it back to null
     * makes the next call build a manager whose interstitial fields are both null.
     */
    private static AdsManager_WatreDrinkReminder instance;

    /**
     * Null until loadAdmobInterstitialAds runs; each later load replaces it with a new, not yet
     * loaded ad.
     */
    public InterstitialAd mInterstitialAd;
    public com.facebook.ads.InterstitialAd facebook_intersialAd;

    /**
     * Returns the same manager on each call, so an interstitial loaded while one screen is open
     * can be shown from another.
     */
    public static AdsManager_WatreDrinkReminder getInstance() {
        if (instance == null) {
            instance = new AdsManager_WatreDrinkReminder();
        }
        return instance;
    }

    /**
     * Puts an AdMob banner in the container. Screens opened without the splash, as Home from the
     * reminder, get their interstitials loaded here.
     */
    public void Admob(Activity activity, RelativeLayout container, AdView adView) {
        // Size and unit id are set before the view is added and its load starts; smart banner
        // sizing makes the banner follow the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Ads_Id_WaterDrinkReminder.Banner_ID);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());

        // Only null fields are filled, so calling Admob from several screens keeps an interstitial
        // already created instead of starting another request. The application context keeps the
        // ad from holding on to the activity.
        if (mInterstitialAd == null) {
            loadAdmobInterstitialAds(activity.getApplicationContext());
        }
        if (facebook_intersialAd == null) {
            loadIntersialAds_FACEBOOK(activity.getApplicationContext());
        }
    }

    public void Load_Admob_Native(Context context, FrameLayout container) {
        AdLoader adLoader = new AdLoader.Builder(context, Ads_Id_WaterDrinkReminder.Admob_Native_ID_WaterDrinkReminder).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeAd_FACEBOOK(Context context, NativeAdLayout nativeAdLayout) {
        NativeAd nativeAd = new NativeAd(context, Ads_Id_WaterDrinkReminder.FACEBOOK_NATIVE_ID);
        nativeAd.loadAd();
    }

    public void Load_SMART_BANNER_FACEBOOK(Activity activity, LinearLayout container) {
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, Ads_Id_WaterDrinkReminder.FACEBOOK_SMART_BANNER_ID_WaterDrinkReminder, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }

    public void loadIntersialAds_FACEBOOK(Context context) {
        // Each call overwrites the field, so isAdLoaded reads false again until this new request
        // finishes.
        facebook_intersialAd = new com.facebook.ads.InterstitialAd(context, Ads_Id_WaterDrinkReminder.FACEBOOK_INTERSIAL_ID);
        facebook_intersialAd.loadAd();
    }

    public void loadAdmobInterstitialAds(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(Ads_Id_WaterDrinkReminder.Interstitial_ID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial only once it has loaded, then loads the next one.
     */
    public void ShowAdmobInterstitalAds(Context context) {
        // The isLoaded check skips an ad that is still loading or has failed; when it is false
        // nothing is shown and no new load starts, so the current request can still finish.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // The next load starts right after show, so the field holds an unloaded ad until that
            // request completes.
            loadAdmobInterstitialAds(context);
        }
    }

    public void ShowFacebookInterstitalAds(Context context) {
        // Same pattern as the AdMob method: show only a loaded ad, then swap in a new load.
        if (facebook_intersialAd != null && facebook_intersialAd.isAdLoaded()) {
            facebook_intersialAd.show();
            loadIntersialAds_FACEBOOK(context);
        }
    }
}
