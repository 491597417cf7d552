package com.video.lateststatus.navigationdrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.video.lateststatus.navigationdrawer.activity.InitialActivity;
import com.video.lateststatus.navigationdrawer.util.Utilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitialActivityTest {

    @Test
    public void appStartsOnTheStartScreenWithItsBanner() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Global);
        assertTrue(Utilities.Path.endsWith("Download"));
        InitialActivity activity = Robolectric.setupActivity(InitialActivity.class);
        LinearLayout adLayout = activity.findViewById(R.id.adLayout);
        assertEquals(1, adLayout.getChildCount());
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
    }
}
