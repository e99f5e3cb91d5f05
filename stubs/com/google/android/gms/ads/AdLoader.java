// Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: a native ad
// loader that never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class AdLoader {

    public void loadAd(AdRequest adRequest) {
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
