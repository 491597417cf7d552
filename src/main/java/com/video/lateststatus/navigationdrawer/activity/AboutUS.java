/*
 * Shows a fixed about screen. It inflates its layout, logs a screen view and makes its toolbar the
 * action bar, with a back arrow that closes the activity.
 */
package com.video.lateststatus.navigationdrawer.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.video.lateststatus.navigationdrawer.Global;
import com.video.lateststatus.navigationdrawer.R;

/**
 * About Us screen: the app's name and a line about it, with a back arrow in the toolbar.
 */
public class AboutUS extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Global.sendScreenAnalytics(this, "About Us Screen");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is hidden, so the layout's own text is the only heading on the screen.
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes and sets no result, so the screen that started this one simply
                // shows again.
                finish();
            }
        });
    }
}
