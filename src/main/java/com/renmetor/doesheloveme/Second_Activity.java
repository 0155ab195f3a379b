package com.renmetor.doesheloveme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * The test's questions, one at a time, starting at the stored "level". Each answer stores the
 * next level; after the last question End_Activity opens and this screen finishes.
 */
public class Second_Activity extends AppCompatActivity implements View.OnClickListener {
    private String[] questions;
    private TextView question;
    private int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_);

        questions = getResources().getStringArray(R.array.questions);
        question = (TextView) findViewById(R.id.question);
        findViewById(R.id.yes).setOnClickListener(this);
        findViewById(R.id.no).setOnClickListener(this);

        // The stored level must lie between 0 and questions.length - 1; a level at or past the
        // end, as stored after the last answer, throws here.
        level = PreferenceUtil.getData(getApplicationContext()).getInt("level", 0);
        question.setText(questions[level]);
    }

    @Override
    public void onClick(View v) {
        // Yes and no both move the test on.
        level++;
        // Stored before the next question shows, so reopening resumes there; after the last answer
        // it equals questions.length.
        PreferenceUtil.putData(getApplicationContext()).putInt("level", level).apply();
        if (level < questions.length) {
            question.setText(questions[level]);
        } else {
            startActivity(new Intent(this, End_Activity.class));
            finish();
        }
    }
}
