/*
 * Application subclass that, when the process starts, creates the shared PreLoadIntersitial, sets
 * Utilities.Path to the public Downloads directory and stores itself in the static me. The two
 * static Firebase helpers get their Context from me, so they only work after onCreate has run.
 */
package com.video.lateststatus.navigationdrawer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.video.lateststatus.navigationdrawer.Ads.PreLoadIntersitial;
import com.video.lateststatus.navigationdrawer.util.Utilities;

public class Global extends Application {
    public static Global me;
    public static PreLoadIntersitial mPreLoadIntersitial;

    @Override
    public void onCreate() {
        super.onCreate();
        mPreLoadIntersitial = new PreLoadIntersitial(this);
        Utilities.Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        me=this;

    }


    /**
     * Logs an event named keyevent, with statustext stored under the bundle key "value".
     */
    public static void firebaseanalytics(String keyevent,String statustext){
        FirebaseAnalytics firebaseAnalytics=FirebaseAnalytics.getInstance(me);
        Bundle bundle=new Bundle();
        bundle.putString("value",statustext);
        firebaseAnalytics.logEvent(keyevent,bundle);
    }
    public static void sendScreenAnalytics(Activity activity, String screenName) {
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(me);
        tracker.setCurrentScreen(activity, screenName, null);
    }
}
