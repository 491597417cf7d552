/*
 * Stand-in for the ad service's InterstitialAd, which no registry here serves. With no ad server
 * no interstitial ever loads, so isLoaded() stays false and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial requested; there is no ad server, so none loads");
    }

    public boolean isLoaded() {
        // Always false here; the real one turns true once an ad loads.
        return false;
    }

    public void show() {
    }
}
