/*
 * Plays one bundled video and lets the user save it to the shared Movies folder, or save it and
 * then share it. onCreate reads the URL, title and grid position from the Intent, starts playback
 * once the VideoView is prepared, and wires both buttons to save(). Each button sets shareBtnPress
 * before calling save(), and that flag picks what follows the copy. save() turns pos into a raw
 * resource id and a target path, and CopyRAWtoSDCard streams the resource to that file and asks
 * the media scanner to index it. After a fixed delay it either sends the file by ACTION_SEND or
 * shows a toast, with finalPath carrying the written path to the delayed share.
 */
package com.video.lateststatus.navigationdrawer.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.video.lateststatus.navigationdrawer.Ads.Rectanglebanner;
import com.video.lateststatus.navigationdrawer.Global;
import com.video.lateststatus.navigationdrawer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class VideosActivity extends Rectanglebanner {
    private VideoView videoView;
    public ImageButton btnDownload, btnShare;
    ProgressBar pBar;
    /**
     * Used both for display and verbatim as the saved file's name.
     */
    private String vid_tittle;
    /**
     * These extra keys, together with "pos", must match the ones the starting Intent uses, or the
     * values read in onCreate come back null or default.
     */
    private static final String TAG_VIDNAME = "vid_tittle";
    private static final String TAG_VIDURL = "video_url";
    public int[] mVideoIds;
    public int pos;
    /**
     * Set at the start of each copy and read later by the delayed share runnable.
     */
    String finalPath;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;

    /**
     * Written by the button listeners just before save(); read in CopyRAWtoSDCard's finally block
     * to choose share or toast.
     */
    boolean shareBtnPress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        Global.sendScreenAnalytics(this, "Video Detail Screen");


        Toolbar toolbar = findViewById(R.id.toolbar_top);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runtime permission requests exist only from API 23; on older versions the manifest
        // grants apply at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions();
        }

        Intent in = getIntent();
        String vid_url = in.getStringExtra(TAG_VIDURL);
        vid_tittle = in.getStringExtra(TAG_VIDNAME);
        // Defaults to 0 when the extra is absent, which makes save() copy vid_1.
        pos = in.getIntExtra("pos", 0);

        btnDownload = findViewById(R.id.btnDownload);
        btnShare = findViewById(R.id.btnShare);
        pBar = findViewById(R.id.pBar);


        videoView = findViewById(R.id.videoView);
        super.showAdd(this, findViewById(R.id.adLayout), false);


        // Any exception while setting up playback is printed, and the screen stays usable with its
        // buttons.
        try {
            //set the uri of the video to be played
            Uri videoUri = Uri.parse(vid_url);

            videoView.setVideoURI(videoUri);
            videoView.setMediaController(new MediaController(this));

            // Playback begins from the prepared callback, once the player has loaded the media.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {

                    // play the video once it is prepared
                    videoView.start();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


        //Click Listener
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Global.firebaseanalytics("Download Button", "Tapped");
                // The flag must be set before save(), because the copy reads it when it finishes.
                shareBtnPress = false;
                // The bar is hidden again either by the delayed runnable after a finished copy or
                // by the IOException handler in save().
                pBar.setVisibility(View.VISIBLE);
                save();
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Global.firebaseanalytics("Share Button", "Tapped");
                shareBtnPress = true;
                pBar.setVisibility(View.VISIBLE);
                save();
            }
        });
    }


    /**
     * Copies the raw resource for pos to Movies/Ramadan Status Videos/<title>.mp4. Example: with
     * pos 2 and title "Eid Video 3", mVideoIds becomes {vid_3} and the target is that folder plus
     * "/Eid Video 3.mp4".
     */
    public void save() {


        // Position maps to raw resource: 0 gives vid_1 through 13 gives vid_14. mVideoIds holds
        // one id, so the loop below runs once.
        if (pos == 0) {
            mVideoIds = new int[]{R.raw.vid_1};
        }
        if (pos == 1) {
            mVideoIds = new int[]{R.raw.vid_2};
        }
        if (pos == 2) {
            mVideoIds = new int[]{R.raw.vid_3};
        }
        if (pos == 3) {
            mVideoIds = new int[]{R.raw.vid_4};
        }
        if (pos == 4) {
            mVideoIds = new int[]{R.raw.vid_5};
        }
        if (pos == 5) {
            mVideoIds = new int[]{R.raw.vid_6};
        }
        if (pos == 6) {
            mVideoIds = new int[]{R.raw.vid_7};
        }
        if (pos == 7) {
            mVideoIds = new int[]{R.raw.vid_8};
        }
        if (pos == 8) {
            mVideoIds = new int[]{R.raw.vid_9};
        }
        if (pos == 9) {
            mVideoIds = new int[]{R.raw.vid_10};
        }
        if (pos == 10) {
            mVideoIds = new int[]{R.raw.vid_11};
        }
        if (pos == 11) {
            mVideoIds = new int[]{R.raw.vid_12};
        }
        if (pos == 12) {
            mVideoIds = new int[]{R.raw.vid_13};
        }
        if (pos == 13) {
            mVideoIds = new int[]{R.raw.vid_14};
        }

        for (int videoId : mVideoIds) {

            String path = null;
            try {

                path = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_MOVIES) + "/" + "Ramadan Status Videos";
                File fileDirectory = new File(path);
                // mkdirs returns false when the folder already exists, so isDirectory covers that
                // case; only when both are false does the code throw, landing in the catch below.
                if (fileDirectory.mkdirs() || fileDirectory.isDirectory()) {
                    // FileOutputStream truncates an existing file, so saving the same title again
                    // overwrites the earlier copy.
                    String fileName = vid_tittle + ".mp4";
                    String pathFile = path + File.separator + fileName;
                    CopyRAWtoSDCard(videoId, pathFile);
                } else {
                    throw new IOException("Cannot create " + path);
                }
            } catch (IOException e) {
                e.printStackTrace();
                pBar.setVisibility(View.GONE);
                Toast.makeText(this, "Video not saved", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Streams raw resource id to path, then starts a media scan and schedules the share or the
     * confirmation.
     */
    private void CopyRAWtoSDCard(int id, String path) throws IOException {
        finalPath = path;
        // The output is opened first, so a failure to open it leaves no input stream open.
        FileOutputStream out = new FileOutputStream(path);
        InputStream in = getResources().openRawResource(id);

        // Each pass writes only the bytes actually read. Example: a 2500-byte resource copies
        // 1024, 1024 and then 452 bytes, after which read returns -1 and the loop ends.
        byte[] buff = new byte[1024];
        int read = 0;
        try {
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
        } finally {
            in.close();
            out.close();

            // read is -1 only once the whole video is copied; after a failed copy neither the
            // share nor the "saved" toast runs.
            if (read < 0 && shareBtnPress) {
                // Creating this client starts the scan: its initializer connects,
                // onMediaScannerConnected scans path, and onScanCompleted disconnects.
                MediaScannerConnection.MediaScannerConnectionClient mediaScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
                    private MediaScannerConnection msc = null;

                    {
                        msc = new MediaScannerConnection(getApplicationContext(), this);
                        msc.connect();
                    }

                    public void onMediaScannerConnected() {
                        // Here path is CopyRAWtoSDCard's parameter, captured by the anonymous
                        // class.
                        msc.scanFile(path, null);
                    }

                    // This parameter path shadows the outer one; it is the scanned file reported
                    // back.
                    public void onScanCompleted(String path, Uri uri) {
                        msc.disconnect();
                    }
                };

                // The share waits a fixed 2000 ms on the thread that created this Handler, which
                // is not tied to onScanCompleted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pBar.setVisibility(View.GONE);
                        //intent Sharing
                        Uri videoUri = FileProvider.getUriForFile(VideosActivity.this,
                                "com.video.lateststatus.navigationdrawer.fileprovider",
                                new File(finalPath));

                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, "Test");
                        share.putExtra(Intent.EXTRA_STREAM, videoUri);
                        // Without this grant the receiving app could not open the content URI.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.setType("video/mp4");


                        startActivity(share);
                    }
                }, 2000);
            } else if (read < 0) {
                MediaScannerConnection.MediaScannerConnectionClient mediaScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
                    private MediaScannerConnection msc = null;

                    {
                        msc = new MediaScannerConnection(getApplicationContext(), this);
                        msc.connect();
                    }

                    public void onMediaScannerConnected() {
                        msc.scanFile(path, null);
                    }

                    public void onScanCompleted(String path, Uri uri) {
                        msc.disconnect();
                    }
                };
                // The save-only path waits 3000 ms before hiding the bar and confirming.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pBar.setVisibility(View.GONE);

                        Toast.makeText(VideosActivity.this, "Video saved succesfull", Toast.LENGTH_SHORT).show();
                    }
                }, 3000);

            }

        }


    }

    /**
     * Collects only the storage permissions not yet granted and requests them in one call,
     * skipping the request when the list is empty. The grant arrives asynchronously, so onCreate
     * carries on and a button tap can reach save() before the user answers.
     */
    private void checkAndRequestPermissions() {
        int storagePermission = ContextCompat.checkSelfPermission(this,
                WRITE_EXTERNAL_STORAGE);

        int readStoragePermission = ContextCompat.checkSelfPermission(this,
                READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(WRITE_EXTERNAL_STORAGE);
        }
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(READ_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same handling as the list screen: home runs back navigation and other items go to the
        // base class.
        switch (item.getItemId()) {
            case android.R.id.home: // Press Back Icon
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
