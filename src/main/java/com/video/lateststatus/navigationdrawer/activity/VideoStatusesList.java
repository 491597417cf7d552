/*
 * Shows a screen with a back-arrow toolbar, an ad area and a grid of fourteen bundled videos.
 * onCreate builds the toolbar and ad first, then fills mVideosList with raw-resource URI strings
 * and titles and hands the list to VideoAdapter, which backs the GridView. The entry order here is
 * what VideosActivity's position handling depends on.
 */
package com.video.lateststatus.navigationdrawer.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import com.video.lateststatus.navigationdrawer.Ads.AdIntegration;
import com.video.lateststatus.navigationdrawer.Global;
import com.video.lateststatus.navigationdrawer.R;
import com.video.lateststatus.navigationdrawer.adapter.VideoAdapter;
import com.video.lateststatus.navigationdrawer.model.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoStatusesList extends AdIntegration
{
    Toolbar toolbar;
    /**
     * Initialized at declaration, so the adds in onCreate need no null check; it is handed to
     * VideoAdapter as it stands after the fourteenth add.
     */
    private List<Video> mVideosList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.activity_video_lists);

        Global.sendScreenAnalytics(this, "Video Status Listing Screen");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is hidden so only the navigation icon shows; the null check covers a missing
        // support action bar.
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The toolbar's own navigation click finishes this activity directly, without going
        // through onOptionsItemSelected.
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }});
        // The base class's showAdd gets this activity and the adLayout container, which exists
        // only after setContentView.
        super.showAdd(this,findViewById(R.id.adLayout),false);

        GridView simpleGrid = findViewById(R.id.videoGridView);        // init video GridView

        // Resource URIs by type and name, built from getPackageName() so they follow the
        // installed package. VideosActivity plays such a string through Uri.parse.
        // Order matters: VideosActivity.save maps position 0 to vid_1 through position 13 to
        // vid_14. Adding, removing or reordering entries here needs the same change there.
        mVideosList.add(new Video("android.resource://" + getPackageName() + "/raw/vid_1","Eid Video 1"));
        mVideosList.add(new Video("android.resource://" + getPackageName() + "/raw/vid_2","Eid Video 2"));
        mVideosList.add(new Video("android.resource://" + getPackageName() + "/raw/vid_3","Eid Video 3"));
        mVideosList.add(new Video("android.resource://" + getPackageName() + "/raw/vid_4","Eid Video 4"));
        mVideosList.add(new Video("android.resource://" + getPackageName() + "/raw/vid_5","Eid Video 5"));
        mVideosList.add(new Video("android.resource://" + getPackageName() + "/raw/vid_6","Eid Video 6"));
        mVideosList.add(new Video("android.resource://" + getPackageName() + "/raw/vid_7","Eid Video 7"));
        mVideosList.add(new Video("android.resource://" + getPackageName() + "/raw/vid_8","Eid Video 8"));
        mVideosList.add(new Video("android.resource://" + getPackageName() + "/raw/vid_9","Eid Video 9"));
        mVideosList.add(new Video("android.resource://" + getPackageName() + "/raw/vid_10","Eid Video 10"));
        mVideosList.add(new Video("android.resource://" + getPackageName() + "/raw/vid_11","Eid Video 11"));
        mVideosList.add(new Video("android.resource://" + getPackageName() + "/raw/vid_12","Eid Video 12"));
        mVideosList.add(new Video("android.resource://" + getPackageName() + "/raw/vid_13","Eid Video 13"));
        mVideosList.add(new Video("android.resource://" + getPackageName() + "/raw/vid_14","Eid Video 14"));

        // The adapter receives this activity as its context and the filled list; the grid shows
        // cells in list order, from Eid Video 1 to Eid Video 14.
        VideoAdapter customAdapter = new VideoAdapter(this, mVideosList);
        simpleGrid.setAdapter(customAdapter);                       // set video adapter
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item runs back navigation and returns true, so the item counts as handled; any
        // other item falls through to the base class.
        switch (item.getItemId()) {
            case android.R.id.home: // Press Back Icon
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
