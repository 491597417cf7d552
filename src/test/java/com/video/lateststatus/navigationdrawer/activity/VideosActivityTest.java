/*
 * Opens VideosActivity as the list does, for the third video, and checks four things. Playback
 * starts only once the video is prepared, and storage permissions are requested only when still
 * missing. Download copies the raw video into Movies/Ramadan Status Videos and confirms after
 * three seconds; Share makes the same copy and sends a FileProvider URI after two. open and saved
 * fix the intent and the target file for every test.
 */
package com.video.lateststatus.navigationdrawer.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.video.lateststatus.navigationdrawer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideosActivityTest {
    private static final String URL = "android.resource://com.video.lateststatus.navigationdrawer/raw/vid_3";

    @Test
    public void playsItsVideoOncePreparedAndAsksForStorage() {
        VideosActivity activity = open();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals(URL, video.getVideoURIString());
        // The shadow never prepares media itself, so the test fires the listener directly, passing
        // null for the player, which the screen's handler must therefore leave alone.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(VideosActivity.REQUEST_ID_MULTIPLE_PERMISSIONS, request.requestCode);
        // When neither permission is granted, both are asked for in one request, write first.
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void asksOnlyForTheStoragePermissionsNotYetGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, shadowOf(open()).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        // Once both are granted, no request is made at all.
        assertNull(shadowOf(open()).getLastRequestedPermission());
    }

    @Test
    public void downloadCopiesTheVideoAndConfirmsAfterThreeSeconds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        VideosActivity activity = open();
        activity.findViewById(R.id.btnDownload).performClick();
        // The copy finishes inside the click: the bytes match the source under src/main/res/raw,
        // read from the module directory, before any looper time passes.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/raw/vid_3.mp4")), Files.readAllBytes(saved().toPath()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pBar).getVisibility());

        // Advancing 2999 ms and then 1 ms pins the delay at exactly 3000 ms: nothing at 2999, the
        // toast and the hidden bar at 3000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, activity.findViewById(R.id.pBar).getVisibility());
        assertEquals("Video saved succesfull", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadThatCannotOpenItsFileStopsTheProgressAndSaysSo() {
        // A folder where the file should go makes opening the file fail.
        assertTrue(saved().mkdirs());
        VideosActivity activity = open();
        activity.findViewById(R.id.btnDownload).performClick();
        // The failure path keeps the same three-second delay before it hides the bar and shows the
        // toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.findViewById(R.id.pBar).getVisibility());
        assertEquals("Video not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareCopiesTheVideoAndSendsItsUriAfterTwoSeconds() throws Exception {
        // On a device Movies/ lies under the external storage root; Robolectric keeps them apart.
        ShadowEnvironment.setExternalStorageDirectory(saved().getParentFile().getParentFile().getParentFile().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        VideosActivity activity = open();
        activity.findViewById(R.id.btnShare).performClick();
        assertTrue(saved().isFile());
        // No intent yet, because the share is sent by a task delayed two seconds after the copy.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/mp4", share.getType());
        // Spaces in the folder and file names appear as %20, under the provider's movies path.
        assertEquals(Uri.parse("content://com.video.lateststatus.navigationdrawer.fileprovider/movies/Ramadan%20Status%20Videos/Eid%20Video%203.mp4"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Sending the share also hides the progress bar.
        assertEquals(View.GONE, activity.findViewById(R.id.pBar).getVisibility());
    }

    private static VideosActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosActivity.class)
                .putExtra("video_url", URL).putExtra("vid_tittle", "Eid Video 3").putExtra("pos", 2);
        return Robolectric.buildActivity(VideosActivity.class, intent).setup().get();
    }

    private static File saved() {
        // Download and Share both write here, and the file name matches the title extra.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "Ramadan Status Videos/Eid Video 3.mp4");
    }
}
