/*
 * Resolves the launch intent that the package manager reports and turns its component name into an
 * Activity class by reflection. It drives that class through Robolectric's create, start and
 * resume steps, then walks the view tree depth-first from the content root, printing each view's
 * class, id name and text.
 */
package com.video.lateststatus.navigationdrawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does, on Robolectric: the Application comes from the manifest, the
 * launcher activity from its MAIN/LAUNCHER filter. Prints what the start screen holds. It is the
 * README's start command, not one of the tests (surefire's default names leave it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // An id set in code with no resource entry makes getResourceEntryName throw
        // Resources.NotFoundException, so the print stops at that view.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces, so a child of the content frame prints at
                // four.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
