/*
 * Checks that Second_Activity starts at the stored level and that each answer, yes or no, stores
 * the next level, until the answer to the last question opens End_Activity and finishes the
 * screen.
 */
package com.renmetor.doesheloveme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Second_ActivityTest {

    @Test
    public void answersWalkTheQuestionsFromTheStoredLevelToTheResult() {
        Application app = RuntimeEnvironment.getApplication();
        String[] questions = app.getResources().getStringArray(R.array.questions);
        int last = questions.length - 1;
        // Starting one before the last lets two taps cover both branches: with ten questions,
        // level 8 shows questions[8], yes stores 9 and shows questions[9], and no makes level 10,
        // equal to the length, which ends the test.
        PreferenceUtil.putData(app).putInt("level", last - 1).apply();

        Second_Activity activity = Robolectric.buildActivity(Second_Activity.class).setup().get();
        TextView question = (TextView) activity.findViewById(R.id.question);
        assertEquals(questions[last - 1], question.getText().toString());

        activity.findViewById(R.id.yes).performClick();
        assertEquals(last, PreferenceUtil.getData(app).getInt("level", -1));
        assertEquals(questions[last], question.getText().toString());

        activity.findViewById(R.id.no).performClick();
        assertEquals(End_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
