/*
 * Checks that VideoStatusesList fills its grid with the fourteen bundled videos and that a
 * thumbnail tap opens VideosActivity while advancing the interstitial counter. setUp zeroes
 * Utilities.adCount first because it is static and could otherwise carry over from an earlier
 * test.
 */
package com.video.lateststatus.navigationdrawer.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.video.lateststatus.navigationdrawer.R;
import com.video.lateststatus.navigationdrawer.util.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class VideoStatusesListTest {
    private VideoStatusesList activity;
    private GridView grid;

    @Before
    public void setUp() {
        Utilities.adCount = 0;
        activity = Robolectric.setupActivity(VideoStatusesList.class);
        grid = activity.findViewById(R.id.videoGridView);
    }

    @Test
    public void gridShowsTheFourteenVideosWithGlideThumbnails() throws Exception {
        ListAdapter adapter = grid.getAdapter();
        assertEquals(14, adapter.getCount());
        for (int i = 0; i < 14; i++) {
            View row = adapter.getView(i, null, grid);
            // Titles run from Eid Video 1 to Eid Video 14, grid position plus one.
            assertEquals("Eid Video " + (i + 1), ((TextView) row.findViewById(R.id.tittle)).getText().toString());
            // Glide keeps its request on the view; the request's model is what it was asked to load.
            Object request = row.findViewById(R.id.thumbnail).getTag();
            // The model field is internal to Glide, not public API; if it is missing,
            // getDeclaredField throws NoSuchFieldException.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            assertEquals(url(i + 1), model.get(request));
        }
    }

    @Test
    public void tappingARowOpensItsVideoAndPacesTheInterstitial() {
        // Position 2 holds the third video, so the extras must carry vid_3, its title and pos 2.
        View row = grid.getAdapter().getView(2, null, grid);
        int[] counts = new int[7];
        for (int tap = 0; tap < counts.length; tap++) {
            row.findViewById(R.id.imgThumbnail).performClick();
            counts[tap] = Utilities.adCount;
        }
        // The count resets at each ad chance, the 4th and the 7th tap.
        assertArrayEquals(new int[]{1, 2, 3, 1, 2, 3, 1}, counts);

        // Only the oldest recorded start is read; since all taps hit the same row, its extras are
        // the same whichever tap it came from.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideosActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url(3), intent.getStringExtra("video_url"));
        assertEquals("Eid Video 3", intent.getStringExtra("vid_tittle"));
        assertEquals(2, intent.getIntExtra("pos", -1));
        // The shadow records the animations that the screen passes to overridePendingTransition.
        assertEquals(R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    private String url(int video) {
        // Raw resources are named vid_N, counting from 1, inside this app's package.
        return "android.resource://" + activity.getPackageName() + "/raw/vid_" + video;
    }
}
