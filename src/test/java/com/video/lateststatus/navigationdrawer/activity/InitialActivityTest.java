/*
 * Checks the start screen's banner, buttons, menu actions and the rating prompt shown on back. tap
 * finds controls by their visible words, rateDialog fetches the most recent dialog and checks it,
 * and press clicks a dialog button and then drains the main looper. Results are read from the
 * intents the shadow application records, from toasts, from the isRate preferences file and from
 * the log lines written under the FirebaseAnalytics tag.
 */
package com.video.lateststatus.navigationdrawer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.video.lateststatus.navigationdrawer.Global;
import com.video.lateststatus.navigationdrawer.R;
import com.video.lateststatus.navigationdrawer.util.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitialActivityTest {
    /**
     * The store and web forms of the same app-details link; the web form is expected only when
     * nothing can open the store form.
     */
    private static final String MARKET = "market://details?id=com.eidmubarak.whats.eidulfitr.video_status.app";
    private static final String WEB = "https://market.android.com/details?id=com.eidmubarak.whats.eidulfitr.video_status.app";

    private Application app;
    private InitialActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.setupActivity(InitialActivity.class);
    }

    @Test
    public void appStartsOnTheStartScreenWithItsBanner() {
        // The manifest's Application must be Global, and once the app is up Utilities.Path must
        // end in Download.
        assertTrue(app instanceof Global);
        assertTrue(Utilities.Path.endsWith("Download"));
        LinearLayout adLayout = activity.findViewById(R.id.adLayout);
        // Exactly one child, an AdView, so the banner is added only once.
        assertEquals(1, adLayout.getChildCount());
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
        // Log lines are compared as whole strings, so both the screen name and the class name in
        // brackets must match.
        assertTrue(analytics().contains("screen Index Screen (InitialActivity)"));
    }

    @Test
    public void buttonsOpenCreateStatusAndVideoScreens() {
        activity.findViewById(R.id.b_create_status).performClick();
        Intent create = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateStatuses.class.getName(), create.getComponent().getClassName());
        // Building the target screen from the captured intent shows that the intent alone is
        // enough to open a working screen.
        assertTrue(Robolectric.buildActivity(CreateStatuses.class, create).setup().get().findViewById(R.id.ed_status).isShown());

        activity.findViewById(R.id.b_latest_video).performClick();
        Intent videos = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoStatusesList.class.getName(), videos.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(VideoStatusesList.class, videos).setup().get().findViewById(R.id.videoGridView).isShown());
    }

    @Test
    public void shareOffersTheAppInAChooser() {
        tap("Share");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.share_msg), share.getStringExtra(Intent.EXTRA_TEXT));
        // The Bundle's toString form is compared, so value=Tapped must be the event's only
        // parameter.
        assertTrue(analytics().contains("event Share Bundle[{value=Tapped}]"));
    }

    @Test
    public void rateUsYesOpensTheMarket() {
        tap("Rate Us");
        press(rateDialog(), DialogInterface.BUTTON_POSITIVE);
        // The store intent counts as started because by default Robolectric records any intent
        // without checking that something can open it.
        assertEquals(Uri.parse(MARKET), shadowOf(app).getNextStartedActivity().getData());
        assertTrue(analytics().contains("event Rate Us Bundle[{value=Tapped}]"));
    }

    @Test
    public void rateUsFallsBackToTheWebLinkThenToAToastAndLaterCloses() {
        // With activity checks on, an intent that nothing resolves fails as it would on a device,
        // so both the store and web attempts fail and the screen ends with a toast.
        shadowOf(app).checkActivities(true);
        tap("Rate Us");
        press(rateDialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("No Application Found to open link", ShadowToast.getTextOfLatestToast());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A browser is registered for the exact web intent, so the next attempt opens the web link
        // while the store intent still fails.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
        tap("Rate Us");
        press(rateDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse(WEB), shadowOf(app).getNextStartedActivity().getData());

        tap("Rate Us");
        AlertDialog later = rateDialog();
        press(later, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(later.isShowing());
        // Later only closes the dialog and writes no rating.
        assertFalse(rated());
    }

    @Test
    public void aboutUsOpensAboutScreenWhoseBackArrowFinishesIt() {
        tap("About Us");
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutUS.class.getName(), about.getComponent().getClassName());
        AboutUS aboutUs = Robolectric.buildActivity(AboutUS.class, about).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Searching the whole window for the text shows that the about text appears exactly once.
        aboutUs.getWindow().getDecorView().findViewsWithText(found, aboutUs.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        Toolbar toolbar = aboutUs.findViewById(R.id.toolbar);
        // The navigation button is the toolbar's only ImageButton.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // finish has marked the activity as finishing, and the test takes its lifecycle no
        // further.
        assertTrue(aboutUs.isFinishing());
    }

    @Test
    public void privacyPolicyOpensThePolicyPage() {
        tap("Privacy Policy");
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The policy opens as a plain view intent, with no chooser.
        assertEquals(Uri.parse("https://policy.example/privacy-policy.html"), view.getData());
    }

    @Test
    public void backAsksForARatingUntilRatedThenLeaves() {
        activity.onBackPressed();
        press(rateDialog(), DialogInterface.BUTTON_POSITIVE);
        // Yes stores the rating and keeps the screen open, so the next back press finishes at
        // once.
        assertTrue(rated());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backExitFinishesWithoutStoringTheRating() {
        activity.onBackPressed();
        // From the back prompt, the negative button leaves the app without writing the preference;
        // from the menu's prompt the same button only closes the dialog.
        press(rateDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertFalse(rated());
    }

    /** Taps the start screen's control that shows this word, as a user does. */
    private void tap(String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches a case-insensitive substring, so every clickable view whose
        // text contains the word gets clicked.
        for (View view : found) {
            if (view.hasOnClickListeners()) view.performClick();
        }
    }

    private AlertDialog rateDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails early if no dialog is showing, for example when the last one was already closed.
        assertTrue(dialog.isShowing());
        // alertTitle is the AppCompat AlertDialog title view, used here to make sure the dialog is
        // the rating prompt.
        assertEquals("Rate Us", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        return dialog;
    }

    /** The dialog hands a button's click to the main looper, so run that too. */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean rated() {
        // Reads the private preferences file and key that the screen writes; gives false when
        // nothing has been written there.
        return app.getSharedPreferences("isRate", Activity.MODE_PRIVATE).getBoolean("rate", false);
    }

    private static List<String> analytics() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) messages.add(item.msg);
        return messages;
    }
}
