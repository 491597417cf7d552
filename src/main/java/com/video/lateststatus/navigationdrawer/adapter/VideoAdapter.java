/*
 * Builds adapter rows for a list of Video items. Each row shows a title, a Glide-loaded preview
 * from the video URL, and a VideoView given the same URI. Rows are recycled: a ViewHolder is
 * stored as the view's tag on first inflate and read back on later binds. Tapping the thumbnail
 * overlay opens VideosActivity with that video's URL, title and position, and counts taps in the
 * shared Utilities.adCount to decide when to show the preloaded interstitial from Global.
 */
package com.video.lateststatus.navigationdrawer.adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.video.lateststatus.navigationdrawer.Global;
import com.video.lateststatus.navigationdrawer.R;
import com.video.lateststatus.navigationdrawer.activity.VideosActivity;
import com.video.lateststatus.navigationdrawer.model.Video;
import com.video.lateststatus.navigationdrawer.util.Utilities;

import java.util.List;

public class VideoAdapter extends ArrayAdapter<Video> {

  private List<Video> mVideos;
  private Context mContext;
  public DownloadManager dm;

  /**
   * Shared by all rows and overwritten on each bind, so it holds only the most recently bound
   * row's URI.
   */
  Uri videoUri;
  String tittles;

  public VideoAdapter(@NonNull Context context, @NonNull List<Video> videos) {
    super(context, R.layout.single_row, videos);
    mContext = context;
    mVideos = videos;
  }


  public static class ViewHolder {

    VideoView videoView;
    TextView tittle;
    ImageView thumbnail;
    ImageView imgThumbnail;

  }


  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {

    final ViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.single_row, null);
      holder = new ViewHolder();
      holder.videoView = convertView.findViewById(R.id.videoView);
      holder.thumbnail = convertView.findViewById(R.id.thumbnail);
      holder.imgThumbnail = convertView.findViewById(R.id.imgThumbnail);
      holder.tittle = convertView.findViewById(R.id.tittle);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // Any failure while binding is printed and swallowed. The row view is still returned, and a
    // recycled view keeps whatever it showed before.
    try {
      final Video video = mVideos.get(position);


      final String url = video.getVideoUrl();

      holder.tittle.setText(video.getTittle());
       // The position is stored on the view so the click handler can look the video back up by
       // tag.
       holder.imgThumbnail.setTag(position);

      Glide.with(mContext)
          .load(url)
          .into(holder.thumbnail);
          videoUri = Uri.parse(url);
          holder.videoView.setVideoURI(videoUri);

        holder.imgThumbnail.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v)    {
            // Both lookups parse the tag set at bind time and index mVideos with it, so the list
            // must still hold that index when tapped.
            String video_url = mVideos.get(Integer.parseInt(v.getTag().toString())).getVideoUrl();
            String vid_tittle = mVideos.get(Integer.parseInt(v.getTag().toString())).getTittle();

            // mContext must be an Activity, since it is cast to one to start VideosActivity and
            // set the fade transition.
            Intent intent=new Intent(mContext,VideosActivity.class);
            intent.putExtra("video_url",video_url);
            intent.putExtra("vid_tittle",vid_tittle);
            intent.putExtra("pos",position);
            ((Activity)mContext).startActivity(intent);
            ((Activity)mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            // Each tap adds one. A tap that finds 3 shows the ad if it is loaded, resets the count
            // to 0, then increments it to 1. Starting from 0, taps four, seven, ten and so on
            // trigger it.
            if (Utilities.adCount == 3)
            {
              if (Global.mPreLoadIntersitial.getAd().isLoaded()) {
                Global.mPreLoadIntersitial.getAd().show();
              }
              Utilities.adCount = 0;
            }
            Utilities.adCount++;
          }
        });

      holder.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
        }
      });
    } catch (final Exception e) {
      e.printStackTrace();
    }


    return convertView;
  }


}
