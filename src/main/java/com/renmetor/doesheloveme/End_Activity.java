/*
 * Shows one of three result strings chosen at random and routes every tap on its views through one
 * onClick switch keyed by view id. Both ads start loading in onCreate from one shared AdRequest,
 * and the interstitial is shown only when the user chooses to start again. The back key and the
 * end_share view restart the task at MainActivity, while startagain finishes this screen and opens
 * Details_activity; each of these three paths writes 0 to the stored "level" preference.
 */
package com.renmetor.doesheloveme;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class End_Activity extends AppCompatActivity implements View.OnClickListener {
    ImageView share, btnmenu;
    LinearLayout l1, l2, l3;
    TextView result;
    String applink;
    /**
     * Loaded in onCreate; only the startagain case shows it, and only if loading has finished by
     * then.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * One request object is shared by the interstitial and banner loads.
     */
    AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
        });

        mAdView = (AdView) findViewById(R.id.main_banner3);
        mAdView.loadAd(adRequest);

        share = (ImageView) findViewById(R.id.end_share);
        btnmenu = (ImageView) findViewById(R.id.btnmenu3);
        l1 = (LinearLayout) findViewById(R.id.rateus);
        l2 = (LinearLayout) findViewById(R.id.moreapps);
        l3 = (LinearLayout) findViewById(R.id.startagain);
        result = (TextView) findViewById(R.id.result);

        // All six views use this activity as listener, so each needs a case in onClick; result has
        // none, so taps on it fall through the switch with no effect.
        share.setOnClickListener(this);
        btnmenu.setOnClickListener(this);
        l1.setOnClickListener(this);
        l2.setOnClickListener(this);
        l3.setOnClickListener(this);
        result.setOnClickListener(this);

        Random ran = new Random();
        // nextInt(3) returns 0, 1 or 2, so adding one gives 1 to 3 and exactly one of the checks
        // below matches; a draw of 1 becomes 2 and selects result2.
        int randompic = ran.nextInt(3) + 1;
        if (randompic == 1) {
            result.setText(getString(R.string.result1));
        }
        if (randompic == 2) {
            result.setText(getString(R.string.result2));
        }
        if (randompic == 3) {
            result.setText(getString(R.string.result3));
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Runs the same steps as onBackPressed: restart the task at MainActivity, then reset
            // "level" to 0.
            case R.id.end_share:
                Intent i = new Intent(this, MainActivity.class);

                ComponentName cn = i.getComponent();
                Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
                startActivity(mainIntent);
                PreferenceUtil.putData(getApplicationContext()).putInt("level", 0).apply();
                break;

            case R.id.btnmenu3:
                // The popup is rebuilt on every tap, with this activity as context and the tapped
                // view as anchor.
                final PopupMenu popup = new PopupMenu(this, v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            // Unlike item2, this item goes straight to the web page with no
                            // market: attempt first.
                            case R.id.item1:
                                Intent intentFB = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps"));
                                startActivity(intentFB);
                                break;

                            case R.id.item2:
                                // Market scheme first; if no app handles it,
                                // ActivityNotFoundException sends the user to the same listing on
                                // the web store.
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

                        // Returning true marks any item as handled, including ones with no case
                        // above.
                        return true;
                    }
                });


                popup.show();
                break;

            // Same market-then-web fallback as the menu's item2, built from strUriApp00.
            case R.id.rateus:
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

            // Opens the same web page as the menu's item1.
            case R.id.moreapps:
                Intent intentFB = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps"));
                startActivity(intentFB);
                break;

            case R.id.startagain:
                // finish() only schedules this screen's removal, so the lines after it still run:
                // Details_activity is started and the interstitial, if ready, is shown.
                PreferenceUtil.putData(getApplicationContext()).putInt("level", 0).apply();
                finish();
                startActivity(new Intent(this, Details_activity.class));
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Frees the banner's resources before the activity is torn down.
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only MainActivity's ComponentName is taken from this intent; makeRestartActivityTask
        // builds a launcher intent that clears the current task.
        Intent i = new Intent(getApplicationContext(), MainActivity.class);

        ComponentName cn = i.getComponent();
        Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
        startActivity(mainIntent);
        PreferenceUtil.putData(getApplicationContext()).putInt("level", 0).apply();
    }
}
