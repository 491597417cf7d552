/*
 * Drives CreateStatuses through its buttons on Robolectric and checks what lands in the database,
 * the recent list, toasts and started intents. setUp gives every test a fresh activity. type
 * mimics a user by focusing the field before setting text, and recent runs pending main-looper
 * work and lays the RecyclerView out by hand so its rows exist. Several checks read the activity's
 * package-visible fields edStatus, layoutToImage and typefaces directly.
 */
package com.video.lateststatus.navigationdrawer.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.video.lateststatus.navigationdrawer.R;
import com.video.lateststatus.navigationdrawer.database.DatabaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CreateStatusesTest {
    private CreateStatuses activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(CreateStatuses.class);
    }

    @Test
    public void saveStoresTheTrimmedTextAndListsItFirst() {
        type("  first  ");
        activity.findViewById(R.id.img_save).performClick();
        type("second");
        activity.findViewById(R.id.img_save).performClick();
        // Newest first, and the spaces around first are gone, so the screen trims the text before
        // storing it.
        assertEquals(Arrays.asList("second", "first"), new DatabaseHandler(activity).getAllStatuses());
        assertEquals("second", recent(0).getText().toString());
        assertEquals("first", recent(1).getText().toString());
    }

    @Test
    public void blankTextIsNeitherSavedNorShared() {
        // The screen opens with nothing focused.
        activity.findViewById(R.id.img_save).performClick();
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());

        // Whitespace alone counts as no text, so nothing reaches the database.
        type("   ");
        activity.findViewById(R.id.img_save).performClick();
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
        assertTrue(new DatabaseHandler(activity).getAllStatuses().isEmpty());

        // Clearing the toast record makes sure the next assertion sees a toast raised by the share
        // tap, not one left over from the saves.
        ShadowToast.reset();
        activity.findViewById(R.id.img_share).performClick();
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
        // No chooser starts for blank text.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backgroundTapsGoThroughTheFifteenColoursInOrder() {
        // Sixteen entries, fifteen colours and then purple again, so the sixteenth tap must wrap
        // back to the first colour.
        int[] colours = {R.color.purple, R.color.green, R.color.colorOne, R.color.colorTwo,
                R.color.colorThree, R.color.colorFour, R.color.colorFive, R.color.colorSix,
                R.color.colorSeven, R.color.colorEight, R.color.colorbg, R.color.colorbg1,
                R.color.colorbg2, R.color.colorbg3, R.color.colorbg4, R.color.purple};
        int[] expected = new int[colours.length];
        int[] shown = new int[colours.length];
        for (int i = 0; i < colours.length; i++) {
            expected[i] = activity.getResources().getColor(colours[i]);
            activity.findViewById(R.id.change_bg).performClick();
            // The cast requires a plain colour background; a gradient or shape drawable would
            // throw ClassCastException here.
            shown[i] = ((ColorDrawable) activity.layoutToImage.getBackground()).getColor();
        }
        assertArrayEquals(expected, shown);
        // The text stays white whatever the background.
        assertEquals(activity.getResources().getColor(R.color.white), activity.edStatus.getCurrentTextColor());
    }

    @Test
    public void fontTapsSetTheNextTypeface() {
        // Tap n shows index n for n up to 12, so index 0 is never reached by tapping; assertSame
        // also requires the very Typeface objects held in the list, not equal copies.
        assertEquals(13, activity.typefaces.size());
        for (int tap = 1; tap <= 13; tap++) {
            activity.findViewById(R.id.change_font).performClick();
            // After the twelfth, the count starts again at the first tap's typeface.
            assertSame(activity.typefaces.get(tap == 13 ? 1 : tap), activity.edStatus.getTypeface());
        }
    }

    @Test
    public void shareDrawsTheStatusToAPngAndOffersIt() throws Exception {
        // Text put in as the recent list's Edit puts it, with nothing focused.
        activity.edStatus.setText("Hello");
        // One background tap makes the background purple, which the corner pixel of the image must
        // then match.
        activity.findViewById(R.id.change_bg).performClick();
        activity.findViewById(R.id.img_share).performClick();

        // Decoding the cached PNG shows it is a readable image whose size is exactly that of
        // layoutToImage.
        Bitmap image = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "images/image.png").getPath());
        assertEquals(activity.layoutToImage.getWidth(), image.getWidth());
        assertEquals(activity.layoutToImage.getHeight(), image.getHeight());
        assertEquals(activity.getResources().getColor(R.color.purple), image.getPixel(0, 0));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The FileProvider authority maps the cache images folder, so the receiving app gets a
        // content URI instead of a file path.
        Uri uri = Uri.parse("content://com.video.lateststatus.navigationdrawer.fileprovider/images/image.png");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/png", share.getType());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void recentStatusDialogEditsDeletesAndCancels() {
        type("old text");
        activity.findViewById(R.id.img_save).performClick();

        recent(0).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves the row as it was.
        cancel.findViewById(R.id.btn_cancel).performClick();
        assertFalse(cancel.isShowing());
        assertEquals(Arrays.asList("old text"), new DatabaseHandler(activity).getAllStatuses());

        recent(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_edit).performClick();
        // Edit copies the row's text into the field; the next save updates that row rather than
        // adding a second one, as the single-item list proves.
        assertEquals("old text", activity.edStatus.getText().toString());
        type("new text");
        activity.findViewById(R.id.img_save).performClick();
        assertEquals("Status Updated", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("new text"), new DatabaseHandler(activity).getAllStatuses());
        assertEquals("new text", recent(0).getText().toString());

        recent(0).performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        delete.findViewById(R.id.txt_delete).performClick();
        assertFalse(delete.isShowing());
        assertTrue(new DatabaseHandler(activity).getAllStatuses().isEmpty());
        // Delete empties the adapter as well as the table.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
    }

    /** Focuses the status field and types into it, as a user does. */
    private void type(String text) {
        activity.edStatus.requestFocus();
        // Robolectric's activity reports as focused only the view that it is told of.
        shadowOf(activity).setCurrentFocus(activity.edStatus);
        activity.edStatus.setText(text);
    }

    /** The text of row i of the recent list, once the list is laid out. */
    private TextView recent(int i) {
        // Runs queued main-looper work so that adapter updates posted by the screen are applied
        // before any row is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // Measure specs of 0 mean UNSPECIFIED; a 1000 by 200 layout binds the first rows, and a
        // row that is not laid out gives a null holder, which fails with NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 200);
        return (TextView) list.findViewHolderForAdapterPosition(i).itemView;
    }
}
