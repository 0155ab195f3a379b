/*
 * Runs the launch screen. onCreate starts loading an interstitial and a banner ad with one shared
 * AdRequest, then wires the start, menu and share buttons. Start opens MainActivity and shows the
 * interstitial on top only if it has finished loading by then; otherwise it only logs. The menu
 * opens the developer page or this app's store page, each tried through the store app before the
 * web store. Back shows the Full_Exit_popup dialog in place of the default finish, and onDestroy
 * releases the banner.
 */
package com.renmetor.doesheloveme;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class NewStartActivity extends AppCompatActivity {

    ImageView start,share,menu;

    //share link
    private String applink;

    /**
     * Loaded once per onCreate and never reloaded, so after one show() later starts find it no
     * longer loaded.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    //an instance of the popup class
    Full_Exit_popup full_exit_popup;

    /**
     * One request object is built once and used for both the interstitial and the banner load.
     */
    AdRequest adRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_new_start);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd. Its onAdLoaded body is empty, so readiness is
        // only checked by isLoaded() at click time.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
        });


        // Load ads into Banner Ads
        mAdView = (AdView) findViewById(R.id.main_banner);
        // The banner view comes from the layout, and onDestroy destroys it.
        mAdView.loadAd(adRequest);

        full_exit_popup = new Full_Exit_popup();

        share=(ImageView)findViewById(R.id.new_share_btn1);
        menu=(ImageView)findViewById(R.id.new_menu_btn1);
        start=(ImageView)findViewById(R.id.new_start);


        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity starts first, and the interstitial is shown afterwards so it
                // appears over the new screen.
                Intent intent=new Intent(NewStartActivity.this,MainActivity.class);
                startActivity(intent);

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.e("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /** Instantiating PopupMenu class */
                PopupMenu popup = new PopupMenu(getApplicationContext(), view);
                /** Adding menu items to the popupmenu */
                popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());
                /** Defining menu item click listener for the popup menu */
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            case R.id.item1:
                                try {
                                    Intent intentPlayStore1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=Example+Dev"));
                                    startActivity(intentPlayStore1);

                                } catch (ActivityNotFoundException e) {
                                    Intent intentWebPlayStore1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev"));
                                    startActivity(intentWebPlayStore1);
                                }
                                break;
                            case R.id.item2:
                                try {
                                    Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getResources().getString(R.string.strUriApp00)));
                                    startActivity(intentPlayStore);

                                } catch (ActivityNotFoundException e) {
                                    Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getResources().getString(R.string.strUriApp00)));
                                    startActivity(intentWebPlayStore);
                                }
                                break;


                        }
                        // Any menu id, matched or not, is reported as handled.
                        return true;
                    }
                });
                /** Showing the popup menu */
                popup.show();

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This builds the same share text as MainActivity, from the same two string
                // resources.
                applink = getString(R.string.app_name) + " app by #exampledev\n" + getString(R.string.applink);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, applink);
                intent.setType("text/plain");
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy, while the view is still attached.
        mAdView.destroy();
        super.onDestroy();
    }
    /**
     * super.onBackPressed is not called, so Back never finishes this activity by itself and only
     * shows the exit dialog.
     */
    @Override
    public void onBackPressed() {
        //call exit popup
        full_exit_popup.showDialog(NewStartActivity.this);




        } }
