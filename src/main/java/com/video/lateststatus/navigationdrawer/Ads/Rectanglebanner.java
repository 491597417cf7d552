/*
 * Uses the medium rectangle size and ignores the flag, leaving AdIntegration.showBanner to build,
 * attach and load the view.
 */
package com.video.lateststatus.navigationdrawer.Ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;

/**
 * Base of the video screen: the same banner as AdIntegration, in the rectangle size.
 */
public class Rectanglebanner extends AdIntegration {

    @Override
    public void showAdd(Activity activity, LinearLayout adLayout, boolean flag) {
        showBanner(activity, adLayout, AdSize.MEDIUM_RECTANGLE);
    }
}
