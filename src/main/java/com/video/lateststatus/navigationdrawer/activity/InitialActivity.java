/*
 * Home screen with two buttons, one opening CreateStatuses and one opening VideoStatusesList. Its
 * public methods that take a View log a Firebase event, then share the app, ask for a rating, open
 * AboutUS or open the privacy policy in a browser. Back is intercepted: until the "rate" flag in
 * the "isRate" preferences is true, it shows a rating dialog. In that dialog Yes opens the store
 * listing and sets the flag, and Exit closes the screen.
 */
package com.video.lateststatus.navigationdrawer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.video.lateststatus.navigationdrawer.Ads.AdIntegration;
import com.video.lateststatus.navigationdrawer.Global;
import com.video.lateststatus.navigationdrawer.R;

public class InitialActivity extends AdIntegration {
    ImageButton b_latest_video, b_create_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.initial_activity);
        Global.sendScreenAnalytics(this,"Index Screen");
        b_latest_video = findViewById(R.id.b_latest_video);
        b_create_status = findViewById(R.id.b_create_status);
        super.showAdd(this, findViewById(R.id.adLayout), false);
        b_create_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InitialActivity.this, CreateStatuses.class));
            }
        });

        b_latest_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InitialActivity.this, VideoStatusesList.class));
            }
        });

    }

    /**
     * Asks for a rating without reading or setting the "isRate" flag, unlike the dialog shown on
     * back.
     */
    private void rateUs() {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle("Rate Us");
        ad.setMessage("We value your feedback, please let us know what do you feel about this app.");
        ad.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Tries the market: URI first. If starting it throws, as it does when no
                        // app handles that scheme, the web listing is tried, and if that fails too
                        // a toast is shown.
                        try {
                            Intent marketRate = new Intent(Intent.ACTION_VIEW);
                            marketRate.setData(Uri.parse("market://details?id=com.eidmubarak.whats.eidulfitr.video_status.app"));
                            startActivity(marketRate);
                        } catch (Exception e) {
                            try {
                                Uri uri = Uri.parse("https://market.android.com/details?id=com.eidmubarak.whats.eidulfitr.video_status.app");
                                Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(rateIntent);
                            } catch (Exception exc) {
                                Toast.makeText(InitialActivity.this, "No Application Found to open link",
                                        Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });

        ad.setNegativeButton("Later",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            // Cancelling with back or an outside tap only closes the dialog.
            public void onCancel(DialogInterface dialog) {

            }
        });

        ad.show();

    }

    /**
     * Plain-text share with the app name as subject and the share_msg string as body; the chooser
     * lets the user pick the target app.
     */
    private void shareapp() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_SUBJECT,
                getString(R.string.app_name));
        share.putExtra(android.content.Intent.EXTRA_TEXT,
                getString(R.string.share_msg));
        startActivity(Intent.createChooser(share,
                "Share via"));

    }


    /**
     * Each of these handlers logs an event named after its action with the value "Tapped" before
     * acting.
     */
    public void Share(View view) {
        Global.firebaseanalytics("Share","Tapped");
        shareapp();
    }

    public void RateUs(View view) {
        Global.firebaseanalytics("Rate Us","Tapped");
        rateUs();
    }
    public void aboutUs(View view) {
        Global.firebaseanalytics("About Us","Tapped");
        startActivity(new Intent(this,AboutUS.class));
    }
    public void privacyPolicy(View view) {
        Global.firebaseanalytics("Privacy Policy","Tapped");
        // Opens the policy page in whatever app handles ACTION_VIEW for web URLs.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.html")));
    }

    /**
     * The flag is read again on every back press. Once Yes has been tapped, back leaves the screen
     * normally from then on, even after a restart, because preferences persist.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences prefs;
        prefs = getSharedPreferences("isRate", MODE_PRIVATE);
        if (prefs.getBoolean("rate", false)) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder ad = new AlertDialog.Builder(this);
            ad.setTitle("Rate Us");
            ad.setMessage("We value your feedback, please let us know what do you feel about this app.");
            ad.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Same store-then-web fallback as rateUs.
                            try {
                                Intent marketRate = new Intent(Intent.ACTION_VIEW);
                                marketRate.setData(Uri.parse("market://details?id=com.eidmubarak.whats.eidulfitr.video_status.app"));
                                startActivity(marketRate);
                            } catch (Exception e) {
                                try {
                                    Uri uri = Uri.parse("https://market.android.com/details?id=com.eidmubarak.whats.eidulfitr.video_status.app");
                                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(rateIntent);
                                } catch (Exception exc) {
                                    Toast.makeText(InitialActivity.this, "No Application Found to open link",
                                            Toast.LENGTH_SHORT).show();
                                }

                            }

                            // The flag is set whether or not a store page could be opened, and
                            // commit writes it synchronously; the screen itself stays open.
                            SharedPreferences.Editor editor;
                            SharedPreferences settings = getSharedPreferences("isRate",
                                    MODE_PRIVATE);
                            editor = settings.edit();
                            editor.putBoolean("rate", true);
                            editor.commit();

                        }
                    });

            // Exit finishes the activity without setting the flag, so the dialog appears again on
            // back in a later session.
            ad.setNegativeButton("Exit",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            finish();
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                // Dismissing the dialog this way keeps the user on this screen with the flag still
                // unset.
                public void onCancel(DialogInterface dialog) {

                }
            });

            ad.show();

        }
    }
}
