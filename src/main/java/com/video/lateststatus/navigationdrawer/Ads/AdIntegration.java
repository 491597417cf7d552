/*
 * Gives its activity subclasses one call that adds a banner to a layout they own. showAdd picks
 * the size and hands it to showBanner, which builds the AdView, attaches it and starts its load,
 * so subclasses change only the size.
 */
package com.video.lateststatus.navigationdrawer.Ads;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Base of the screens that show a banner at their foot.
 */
public class AdIntegration extends AppCompatActivity {

    /**
     * Puts a banner into adLayout and loads it. No caller passes true, so the flag changes nothing.
     */
    public void showAdd(Activity activity, LinearLayout adLayout, boolean flag) {
        showBanner(activity, adLayout, AdSize.BANNER);
    }

    /**
     * Each call appends a new AdView, so calling it twice on one layout leaves two banners, and
     * InitialActivityTest expects exactly one child.
     */
    protected void showBanner(Activity activity, LinearLayout adLayout, AdSize adSize) {
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
