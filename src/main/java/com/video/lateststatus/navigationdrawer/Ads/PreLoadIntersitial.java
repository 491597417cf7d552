/*
 * Holds one interstitial whose load begins in the constructor. getAd always returns that same
 * object, loaded or still loading, and nothing here starts another load.
 */
package com.video.lateststatus.navigationdrawer.Ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads an interstitial as soon as Global starts, so that VideoAdapter can show it when its turn
 * comes.
 */
public class PreLoadIntersitial {
    private InterstitialAd mInterstitialAd;

    public PreLoadIntersitial(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public InterstitialAd getAd() {
        return mInterstitialAd;
    }
}
