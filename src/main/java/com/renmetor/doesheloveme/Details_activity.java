/*
 * Collects a name and a birth date, then opens Second_Activity once both fields are filled,
 * showing a full-screen interstitial at that moment if one has finished loading. onCreate builds
 * one AdRequest that both the interstitial and the banner load, so ads start fetching as soon as
 * the screen appears. The menu button leads to Play Store pages and the share button opens a text
 * share, while the birth-date field opens a date picker that writes a day/month/year string back
 * into it. Pressing back restarts the task at MainActivity and resets the stored "level"
 * preference to 0.
 */
package com.renmetor.doesheloveme;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Time;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Details_activity extends AppCompatActivity {
    private ImageView btnmenu, share;
    private String applink;
    private AdView mAdView;
    private TextView run;
    private EditText name, bday;
    /**
     * Loaded in onCreate and shown only from the run button's handler, so a tap that comes before
     * loading finishes gets no ad.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Built once in onCreate and reused for both the interstitial and the banner load.
     */
    AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_activity);

        // The interstitial is requested here, long before any tap, because the run handler only
        // checks isLoaded() synchronously and never waits for it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });

        // The banner is released again in onDestroy.
        mAdView = (AdView) findViewById(R.id.main_banner2);
        mAdView.loadAd(adRequest);

        name = (EditText) findViewById(R.id.etEnterName);
        bday = (EditText) findViewById(R.id.etEnterBday);
        run = (TextView) findViewById(R.id.tvRunTest);
        share = (ImageView) findViewById(R.id.detail_share);
        btnmenu = (ImageView) findViewById(R.id.detailbtnmenu);

        btnmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built fresh on every tap, anchored to the tapped view and inflated
                // from R.menu.menu.
                final PopupMenu popup = new PopupMenu(getApplicationContext(), v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Items other than item1 and item2 do nothing, but the click is still
                        // reported as handled by returning true.
                        switch (item.getItemId()) {
                            case R.id.item1:
                                // The market: scheme opens the Play Store app; if no installed app
                                // handles it, startActivity throws ActivityNotFoundException and
                                // the same listing is opened as an https page in a browser
                                // instead.
                                try {
                                    Intent intentPlayStore1 = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://dev?id=Sample+Apps"));
                                    startActivity(intentPlayStore1);
                                } catch (ActivityNotFoundException anfe) {
                                    Intent intentWebPlayStore1 = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps"));
                                    startActivity(intentWebPlayStore1);
                                }

                                break;
                            case R.id.item2:
                                try {
                                    Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://" + getResources().getString(R.string.strUriApp00)));
                                    startActivity(intentPlayStore);
                                } catch (ActivityNotFoundException anfe) {
                                    Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/" + getResources().getString(R.string.strUriApp00)));
                                    startActivity(intentWebPlayStore);
                                }
                                break;

                        }

                        return true;
                    }
                });


                popup.show();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is rebuilt on each tap from app_name, a fixed phrase and the
                // applink string, with a newline before the link.
                applink = getString(R.string.app_name)+" app by #sampleapps"+"\n"+getString(R.string.applink);
                // ACTION_SEND with a text/plain type lets the system offer every app that accepts
                // shared plain text.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, applink);
                intent.setType("text/plain");
                startActivity(intent);

            }
        });

        bday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener dpd = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker reports months from 0 to 11, so one is added for display; day
                        // 5 of the third month arrives as monthOfYear 2 and is shown as "5/3/"
                        // followed by the year.
                        int month = monthOfYear + 1;
                        String date =  dayOfMonth + "/" + month + "/" + year;
                        bday.setText(date);

                    }
                };
                // Time.month is also zero-based, matching what DatePickerDialog expects, so the
                // picker opens on today's date with no adjustment.
                Time today = new Time();
                today.setToNow();

                DatePickerDialog d = new DatePickerDialog(Details_activity.this,
                        dpd, today.year, today.month, today.monthDay);
                d.show();
            }
        });

        run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The name is checked before the birth date, so at most one toast shows per tap
                // and the next screen opens only when both fields hold text.
                if (name.getText().toString().equals("")) {
                    Toast.makeText(Details_activity.this, "Please insert name", Toast.LENGTH_SHORT).show();
                } else if (bday.getText().toString().equals("")) {
                    Toast.makeText(Details_activity.this, "Please select birthdate", Toast.LENGTH_SHORT).show();
                } else {
                    // The new screen is requested first; the interstitial is then shown only if
                    // its load has completed, otherwise only a log line is written.
                    Intent intent = new Intent(getApplicationContext(), Second_Activity.class);
                    startActivity(intent);
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.e("TAG", "The interstitial wasn't loaded yet.");
                    }

                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Frees the banner's resources before the activity itself is torn down.
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // This intent only supplies MainActivity's ComponentName; makeRestartActivityTask turns it
        // into a launcher intent that clears the current task, so every screen above MainActivity
        // is removed at once rather than popped one by one.
        Intent i = new Intent(getApplicationContext(), MainActivity.class);

        ComponentName cn = i.getComponent();
        Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
        startActivity(mainIntent);
        // The "level" value is reset to 0 each time the user leaves by back.
        PreferenceUtil.putData(getApplicationContext()).putInt("level", 0).apply();
    }
}
