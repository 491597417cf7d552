/*
 * Screen where the user types a status, styles it, and saves or shares it. The EditText sits
 * inside layoutToImage, and two tap counters cycle that container's background colour and the
 * text's typeface through fixed sets. Sharing renders layoutToImage into a bitmap, writes it as a
 * PNG in the app cache and offers a FileProvider URI through a chooser. Saving puts the text into
 * the single reused model and passes it to DatabaseHandler, with an extra update by id in edit
 * mode. Every save then rebuilds the horizontal recent list from the database.
 */
package com.video.lateststatus.navigationdrawer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.video.lateststatus.navigationdrawer.Ads.AdIntegration;
import com.video.lateststatus.navigationdrawer.Global;
import com.video.lateststatus.navigationdrawer.R;
import com.video.lateststatus.navigationdrawer.adapter.RecnetStatusAdapter;
import com.video.lateststatus.navigationdrawer.database.DatabaseHandler;
import com.video.lateststatus.navigationdrawer.model.DBStatusModel;
import com.vipul.hp_hp.library.Layout_to_Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreateStatuses extends AdIntegration {
    private static final String TAG = "CreateStatuses";
    public EditText edStatus;
    /**
     * Created once in onCreate and reused by every save; only its status text is set here, so its
     * id and any other fields keep whatever they already hold.
     */
    public DBStatusModel model;
    DatabaseHandler db;
    ImageView changeFont;
    List<Typeface> typefaces;
    RelativeLayout layoutToImage;
    /**
     * Mode flag read by the save button: "edit" selects the update path and is cleared after one
     * save; any other value, including the initial empty string, only adds.
     */
    public String clickString = "";
    Layout_to_Image layout_to_image;
    /**
     * Both counters start at 0, are incremented before they are checked, and are reset to 0 on
     * their last step, so they stay within 0 to 15 and 0 to 12.
     */
    private int clickCount;
    private int fontClickCount;
    /**
     * Holds the most recent image rendered for sharing; it is replaced on every successful share
     * tap.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_statuses);
        Global.sendScreenAnalytics(this,"Create Status Screen");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.back_icon);
        // The back icon just finishes the screen; typed text that was not saved is lost.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        db = new DatabaseHandler(this);

        // ADJUST_PAN slides the window over the keyboard instead of resizing it, so layoutToImage
        // keeps its size while the user types.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        edStatus = findViewById(R.id.ed_status);
        layoutToImage = findViewById(R.id.layoutToImage);
        changeFont = findViewById(R.id.change_font);

        // Thirteen typefaces, indices 0 to 12, matching the range of fontClickCount; the font
        // listener indexes this list by number, so adding or removing a font means changing that
        // listener too.
        typefaces = new ArrayList<>();
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/roboto_regular.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/actionbd.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/agency.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/alger.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/roboto_regular.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/one.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/two.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/three.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/four.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/five.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/six.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/seven.ttf"));
        typefaces.add(Typeface.createFromAsset(getAssets(), "fonts/eight.ttf"));

        model = new DBStatusModel();

        super.showAdd(this, findViewById(R.id.adLayout), false);


        final ImageView share = findViewById(R.id.img_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is refused here, and the save button refuses it
                // with the same toast.
                if (edStatus.getText().toString().trim().length() > 0) {
                    Global.firebaseanalytics("Share Status","Tapped");
                    hideSoftKeyboard(CreateStatuses.this); //Hide Keyboard
                    // The cursor is hidden during the capture so it is not drawn into the bitmap,
                    // then shown again before the chooser opens.
                    edStatus.setCursorVisible(false);
                    layout_to_image = new Layout_to_Image(CreateStatuses.this, layoutToImage);
                    bitmap = layout_to_image.convert_layout();
                    edStatus.setCursorVisible(true);
                    shareImage(bitmap);
                } else {
                    Toast.makeText(CreateStatuses.this, "No Text Found", Toast.LENGTH_SHORT).show();
                }


            }
        });

        final ImageView changeBackground = findViewById(R.id.change_bg);
        changeBackground.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View v) {
                // Because the increment comes first, taps 1 to 15 give purple through colorbg4 in
                // order; tap 15 also resets the counter, so tap 16 is purple again. Each tap also
                // sets the text to white.
                clickCount++;
                edStatus.setTextColor(getResources().getColor(R.color.white));
                if (clickCount == 0) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.blue));
                }

                if (clickCount == 1) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.purple));
                }

                if (clickCount == 2) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.green));
                }

                if (clickCount == 3) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.colorOne));
                }

                if (clickCount == 4) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.colorTwo));
                }

                if (clickCount == 5) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.colorThree));
                }
                if (clickCount == 6) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.colorFour));
                }
                if (clickCount == 7) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.colorFive));
                }
                if (clickCount == 8) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.colorSix));
                }
                if (clickCount == 9) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.colorSeven));
                }
                if (clickCount == 10) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.colorEight));
                }

                if (clickCount == 11) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.colorbg));
                }
                if (clickCount == 12) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.colorbg1));
                }
                if (clickCount == 13) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.colorbg2));
                }

                if (clickCount == 14) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.colorbg3));
                }

                if (clickCount == 15) {
                    layoutToImage.setBackgroundColor(getResources().getColor(R.color.colorbg4));
                    clickCount = 0;
                }
            }
        });

        changeFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the colour counter: taps 1 to 12 apply typefaces 1 to 12, and
                // tap 12 resets the counter, so the next tap starts again at index 1.
                fontClickCount++;
                if (fontClickCount == 0) {
                    edStatus.setTypeface(typefaces.get(0));
                }

                if (fontClickCount == 1) {
                    edStatus.setTypeface(typefaces.get(1));
                }

                if (fontClickCount == 2) {
                    edStatus.setTypeface(typefaces.get(2));
                }

                if (fontClickCount == 3) {
                    edStatus.setTypeface(typefaces.get(3));
                }
                if (fontClickCount == 4) {
                    edStatus.setTypeface(typefaces.get(4));
                }
                if (fontClickCount == 5) {
                    edStatus.setTypeface(typefaces.get(5));
                }

                if (fontClickCount == 6) {
                    edStatus.setTypeface(typefaces.get(6));
                }

                if (fontClickCount == 7) {
                    edStatus.setTypeface(typefaces.get(7));
                }

                if (fontClickCount == 8) {
                    edStatus.setTypeface(typefaces.get(8));
                }
                if (fontClickCount == 9) {
                    edStatus.setTypeface(typefaces.get(9));
                }

                if (fontClickCount == 10) {
                    edStatus.setTypeface(typefaces.get(10));
                }

                if (fontClickCount == 11) {
                    edStatus.setTypeface(typefaces.get(11));
                }

                if (fontClickCount == 12) {
                    edStatus.setTypeface(typefaces.get(12));
                    fontClickCount = 0;
                }
            }
        });

        final ImageView save = findViewById(R.id.img_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keyboard is hidden before the text check, so it closes even when the save is
                // refused.
                hideSoftKeyboard(CreateStatuses.this); //Hide Keyboard
                if (edStatus.getText().toString().trim().length() > 0) {
                    Global.firebaseanalytics("Save Status","Tapped");
                    // Edit mode writes the model with Update using its current id, then also
                    // passes it to addStatus, and clears clickString so the next save takes the
                    // other branch.
                    if (clickString.equals("edit")) {
                        model.setStatus(edStatus.getText().toString().trim());
                        db.Update(model, model.getId());
                        db.addStatus(model);
                        Toast.makeText(CreateStatuses.this, "Status Updated", Toast.LENGTH_SHORT).show();
                        createRecentList();
                        clickString = "";
                    } else {
                        // Only the status text on the reused model is replaced before it is added.
                        model.setStatus(edStatus.getText().toString().trim());
                        db.addStatus(model);
                        createRecentList();
                    }
                } else {
                    Toast.makeText(CreateStatuses.this, "No Text Found", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Filled once at start so that statuses already stored show before any save.
        createRecentList();
    }

    /**
     * Closes the soft keyboard for the activity's window, whether or not a view in it has focus.
     */
    public void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The action-bar home item goes through onBackPressed; every other item goes to the base
     * class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:

                onBackPressed();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call reads all statuses from the database again and installs a new adapter in place of
     * the old one.
     */
    public void createRecentList() {
        RecyclerView myRecyclerView = findViewById(R.id.my_recycler_view);
        myRecyclerView.setHasFixedSize(true);
        RecnetStatusAdapter adapter = new RecnetStatusAdapter(this, db.getAllDBStatuses());
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        myRecyclerView.setAdapter(adapter);

    }

    /**
     * Writes the bitmap to images/image.png under the cache directory, overwriting the image from
     * the previous share, then offers it through a chooser using a FileProvider content URI.
     */
    private void shareImage(Bitmap bitmap) {
        File imagePath = null;
        try {

            File cachePath = new File(this.getCacheDir(), "images");
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // stream throws IOException and the share stops at the catch below.
            cachePath.mkdirs();

            FileOutputStream stream = new FileOutputStream(cachePath + "/image.png");
            // PNG is lossless, so compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            cachePath = new File(this.getCacheDir(), "images");
            imagePath = new File(cachePath, "image.png");

            // The authority must match a FileProvider declared in the manifest, and the file must
            // lie under a path that provider exposes, or getUriForFile throws
            // IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(this, "com.video.lateststatus.navigationdrawer.fileprovider", imagePath);

            if (contentUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Grants the receiving app read access to this one content URI; without it the
                // target cannot open the file.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // FileProvider works out the MIME type from the file extension, so it is image/png
                // here.
                shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                startActivity(Intent.createChooser(shareIntent, "Choose an app"));
            }
        } catch (IOException e) {
            // A failed write is only logged; the user sees no message and no chooser.
            e.printStackTrace();
        }
    }
}
