/*
 * Robolectric tests of Details_activity, each on a freshly set-up instance from launch. One walks
 * the run button's checks in order, name then a birthdate picked in a date dialog, until
 * Second_Activity is started; the other checks that back relaunches MainActivity as a cleared new
 * task and zeroes the stored level.
 */
package com.renmetor.doesheloveme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Details_activityTest {
    private Details_activity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(Details_activity.class).setup().get();
    }

    @Test
    public void runAsksForNameThenBirthdateThenOpensTheTest() {
        activity.findViewById(R.id.tvRunTest).performClick();
        // With both fields empty the toast asks for the name, so the name is checked before the
        // birthdate.
        assertEquals("Please insert name", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etEnterName)).setText("Sam");
        activity.findViewById(R.id.tvRunTest).performClick();
        assertEquals("Please select birthdate", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.etEnterBday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (2001, 4, 7) is 7 May 2001, which the field is
        // expected to show as day/month/year with no zero padding.
        picker.updateDate(2001, 4, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the button click posted to the main looper before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7/5/2001", ((EditText) activity.findViewById(R.id.etEnterBday)).getText().toString());

        activity.findViewById(R.id.tvRunTest).performClick();
        assertEquals(Second_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backRestartsMainAsNewTaskAndResetsLevel() {
        // A nonzero level is stored first so that the reset to 0 can be seen; the -1 default in
        // the last check tells a stored 0 from a missing key.
        PreferenceUtil.putData(activity).putInt("level", 2).apply();
        activity.onBackPressed();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        int restart = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags passes only if each of them is set, whatever other flags the
        // intent carries.
        assertEquals(restart, next.getFlags() & restart);
        assertEquals(0, PreferenceUtil.getData(activity).getInt("level", -1));
    }
}
