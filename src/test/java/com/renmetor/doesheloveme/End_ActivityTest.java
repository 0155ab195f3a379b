/*
 * Robolectric tests of End_Activity's screen and buttons. Before each test the level is stored as
 * 5 and a new activity is set up, so every check that it reads 0 shows a real reset. Rating and
 * more-apps are expected to open store links, start-again to reset, open Details_activity and
 * finish, and both end-share and back to relaunch MainActivity as a cleared new task.
 */
package com.renmetor.doesheloveme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class End_ActivityTest {
    private End_Activity activity;

    @Before
    public void launch() {
        PreferenceUtil.putData(RuntimeEnvironment.getApplication()).putInt("level", 5).apply();
        activity = Robolectric.buildActivity(End_Activity.class).setup().get();
    }

    private String opened() {
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so each
        // call yields the next intent not yet read, here the one the latest tap started.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private void assertMainRestartedAndLevelReset() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        int restart = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(restart, next.getFlags() & restart);
        // The -1 default makes a missing key fail instead of passing as 0.
        assertEquals(0, PreferenceUtil.getData(activity).getInt("level", -1));
    }

    @Test
    public void showsAResultAndOpensRatingAndMoreApps() {
        String shown = ((TextView) activity.findViewById(R.id.result)).getText().toString();
        // Any of the three result strings is accepted, so the test does not depend on which one
        // the screen shows; the shown text doubles as the failure message.
        assertTrue(shown, Arrays.asList(activity.getString(R.string.result1),
                activity.getString(R.string.result2), activity.getString(R.string.result3)).contains(shown));

        activity.findViewById(R.id.rateus).performClick();
        assertEquals("market://" + activity.getString(R.string.strUriApp00), opened());
        activity.findViewById(R.id.moreapps).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Apps", opened());
    }

    @Test
    public void startAgainResetsLevelAndOpensDetails() {
        activity.findViewById(R.id.startagain).performClick();

        assertEquals(0, PreferenceUtil.getData(activity).getInt("level", -1));
        assertTrue(activity.isFinishing());
        assertEquals(Details_activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endShareRestartsMain() {
        activity.findViewById(R.id.end_share).performClick();
        assertMainRestartedAndLevelReset();
    }

    @Test
    public void backRestartsMain() {
        activity.onBackPressed();
        assertMainRestartedAndLevelReset();
    }
}
