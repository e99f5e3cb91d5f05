// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: no
// interstitial ever loads, so none is shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
