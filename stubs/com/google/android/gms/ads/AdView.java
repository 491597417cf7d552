/*
 * Stand-in for the ad service's banner view, which no registry here serves. With no ad server,
 * loading it leaves it empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Ignores the request and never fetches or shows an ad, unlike the real AdView.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner requested; there is no ad server, so it stays empty");
    }
}
