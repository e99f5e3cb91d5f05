// Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: a native
// ad that never loads.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {

    public NativeAd(Context context, String placementId) {
    }

    public void loadAd() {
    }
}
