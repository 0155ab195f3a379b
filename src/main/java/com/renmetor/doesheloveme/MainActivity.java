/*
 * Runs the main screen. It resets the stored "level" to 0, sets the title font, animates the start
 * button and six promotion icons, and wires the share, menu, start and icon clicks. more_apps_call
 * binds the icons and calls webservise, which POSTs to R.string.baseUrl through one static Volley
 * queue. On a JSON array reply it fills addurl1..addurl6 and loads each icon with Picasso; on a
 * network error it sets bundled drawables instead. Each icon click reads its addurl field when
 * clicked and falls back to a string resource while that field is null. Back restarts the task at
 * NewStartActivity.
 */
package com.renmetor.doesheloveme;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.IntentCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Being static, the queue outlives any one activity instance, and it is built from the
     * application context so it holds no reference to an activity.
     */
    private static RequestQueue requestQueue;

    /**
     * Set to true only by the ad-listing error listener, after the bundled icons have been
     * applied.
     */
    boolean adsbool= false;
    boolean ishurry = false;

    ProjectUtils utils;
    private Typeface font01;
    private Uri mCropImageUri;
    private ImageView imgBtnStart;

    //title
    TextView app_tle;
    //share
    ImageView share;
    //clock
    public Animation clockTurn;

    //menu
    ImageView btnmenu;
    //ads logo
    ImageView adbtn1, adbtn2, adbtn3, adbtn4, adbtn5,adbtn6;
    //for link string
    String addurl1,addurl2,addurl3,addurl4,addurl5,addurl6;

    //share link
    private String applink;

    private String hurryLink, hurryMsg, hurryTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Built with this activity as its argument, so it lives only as long as this instance.
        utils = new ProjectUtils(this);

        // Runs before the share, menu and start views are looked up, so the icon listeners and the
        // network request exist before the rest of the screen is wired.
        more_apps_call();

       

        //set level clear to zero
        PreferenceUtil.putData(getApplicationContext()).putInt("level", 0).apply();

        btnmenu = (ImageView) findViewById(R.id.btnmenu);
        share = (ImageView) findViewById(R.id.st_share);
        app_tle = (TextView) findViewById(R.id.app_title);
        font01 = Typeface.createFromAsset(getApplicationContext().getAssets(), "ic_app_font1.otf");
        app_tle.setTypeface(font01);

        imgBtnStart = (ImageView) findViewById(R.id.btn_start);
        //start button animation
        clockTurn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_anim);
        // clockTurn was already loaded once in more_apps_call and is reloaded just above, so the
        // start button gets its own Animation instance rather than the one the six icons share.
        imgBtnStart.startAnimation(clockTurn);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is rebuilt on every click from two string resources, joined by a fixed
                // tag line and a newline.
                applink = getString(R.string.app_name) + " app by #exampledev\n" + getString(R.string.applink);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, applink);
                intent.setType("text/plain");
                // This is a plain ACTION_SEND with a text/plain type, so the system picks or asks
                // for the receiving app.
                startActivity(intent);
            }
        });


        btnmenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /** Instantiating PopupMenu class */
                PopupMenu popup = new PopupMenu(MainActivity.this, v);
                /** Adding menu items to the popupmenu */
                popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());
                /** Defining menu item click listener for the popup menu */
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Ids other than item1 and item2 match no case and only reach the return
                        // below.
                        switch (item.getItemId()) {
                            case R.id.item1:
                                Intent intentFB = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev"));
                                startActivity(intentFB);
                                break;
                            case R.id.item2:
                                try {
                                    // Tries the store app first; the catch opens the same
                                    // resource on the web store when no app handles the market
                                    // scheme.
                                    Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getResources().getString(R.string.strUriApp00)));
                                    startActivity(intentPlayStore);

                                } catch (ActivityNotFoundException e) {
                                    Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getResources().getString(R.string.strUriApp00)));
                                    startActivity(intentWebPlayStore);
                                }
                                break;


                        }
                        // Returning true for every id marks the click as handled, including ids
                        // with no case.
                        return true;
                    }
                });
                /** Showing the popup menu */
                popup.show();
            }
        });


        imgBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // MainActivity is not finished here, so Back from Details_activity returns to
                    // this screen.
                    Intent i1 = new Intent(MainActivity.this, Details_activity.class);
                    startActivity(i1);




        }
        });
}
    /**
     * super.onBackPressed is not called, so this activity is not finished by the default handler.
     * Leaving it depends on the task restart below.
     */
    public void onBackPressed() {
       //call new start activity screen
        Intent intent = new Intent(getApplicationContext(), NewStartActivity.class);
        ComponentName cn = intent.getComponent();
        // makeRestartActivityTask adds the new-task and clear-task flags, so every activity in
        // this task, this one included, is removed and NewStartActivity becomes the new root.
        Intent mainIntent = IntentCompat.makeRestartActivityTask(cn);
        startActivity(mainIntent);

    }

    /**
     * The six icons share one Animation instance, and each click listener picks its target only
     * when tapped. An icon tapped before the server reply (or after a failed one) uses its bundled
     * string resource, and one tapped afterwards uses the server link for its slot.
     */
    private void more_apps_call() {

        adbtn1 = (ImageView) findViewById(R.id.icon11);
        adbtn2 = (ImageView) findViewById(R.id.icon12);
        adbtn3 = (ImageView) findViewById(R.id.icon13);
        adbtn4 = (ImageView) findViewById(R.id.icon14);
        adbtn5 = (ImageView) findViewById(R.id.icon15);
        adbtn6=(ImageView) findViewById(R.id.icon16);

        //clock anim
        clockTurn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_anim);
        // The request only gets queued here. Volley delivers its callbacks on the main thread, so
        // they cannot run until onCreate has returned, and by then the listeners below are set.
        webservise(1);



        // All six views are given the same clockTurn object loaded just above.
        adbtn1.startAnimation(clockTurn);
        adbtn2.startAnimation(clockTurn);
        adbtn3.startAnimation(clockTurn);
        adbtn4.startAnimation(clockTurn);
        adbtn5.startAnimation(clockTurn);
        adbtn6.startAnimation(clockTurn);



        // Slot 1 pairs with addurl1 and the fallback R.string.goastdetect. The other five
        // listeners repeat this pattern with their own field and resource.
        adbtn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // addurl1 stays null until a successful reply of at least one entry. A network
                // error never sets it, so the resource string is used.
                if(addurl1==null)
                {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getResources().getString(R.string.goastdetect)));
                        startActivity(intentPlayStore);

                    } catch (ActivityNotFoundException e) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getResources().getString(R.string.goastdetect)));
                        startActivity(intentWebPlayStore);
                    }
                }

                else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + addurl1));
                        startActivity(intentPlayStore);

                    } catch (ActivityNotFoundException e) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl1));
                        startActivity(intentWebPlayStore);
                    }
                }

            }
        });


        // Slot 2 works like slot 1, with addurl2 and the fallback R.string.agedetect.
        adbtn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(addurl2==null)
                {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getResources().getString(R.string.agedetect)));
                        startActivity(intentPlayStore);

                    } catch (ActivityNotFoundException e) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getResources().getString(R.string.agedetect)));
                        startActivity(intentWebPlayStore);
                    }
                }

                else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + addurl2));
                        startActivity(intentPlayStore);

                    } catch (ActivityNotFoundException e) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl2));
                        startActivity(intentWebPlayStore);
                    }
                }

            }
        });

        // Slot 3 works like slot 1, with addurl3 and the fallback R.string.famelypip.
        adbtn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(addurl3==null)
                {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getResources().getString(R.string.famelypip)));
                        startActivity(intentPlayStore);

                    } catch (ActivityNotFoundException e) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getResources().getString(R.string.famelypip)));
                        startActivity(intentWebPlayStore);
                    }
                }

                else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + addurl3));
                        startActivity(intentPlayStore);

                    } catch (ActivityNotFoundException e) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl3));
                        startActivity(intentWebPlayStore);
                    }
                }

            }
        });

        // Slot 4 works like slot 1, with addurl4 and the fallback R.string.shader.
        adbtn4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(addurl4==null)
                {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getResources().getString(R.string.shader)));
                        startActivity(intentPlayStore);

                    } catch (ActivityNotFoundException e) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getResources().getString(R.string.shader)));
                        startActivity(intentWebPlayStore);
                    }
                }

                else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + addurl4));
                        startActivity(intentPlayStore);

                    } catch (ActivityNotFoundException e) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl4));
                        startActivity(intentWebPlayStore);
                    }
                }

            }
        });


        // Slot 5 works like slot 1, with addurl5 and the fallback R.string.lovetest.
        adbtn5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(addurl5==null)
                {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getResources().getString(R.string.lovetest)));
                        startActivity(intentPlayStore);

                    } catch (ActivityNotFoundException e) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getResources().getString(R.string.lovetest)));
                        startActivity(intentWebPlayStore);
                    }
                }

                else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + addurl5));
                        startActivity(intentPlayStore);

                    } catch (ActivityNotFoundException e) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl5));
                        startActivity(intentWebPlayStore);
                    }
                }

            }
        });
        // Slot 6 works like slot 1, with addurl6 and the fallback R.string.logomaker.
        adbtn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addurl6==null)
                {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + getResources().getString(R.string.logomaker)));
                        startActivity(intentPlayStore);

                    } catch (ActivityNotFoundException e) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + getResources().getString(R.string.logomaker)));
                        startActivity(intentWebPlayStore);
                    }
                }

                else {
                    try {
                        Intent intentPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + addurl6));
                        startActivity(intentPlayStore);

                    } catch (ActivityNotFoundException e) {
                        Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + addurl6));
                        startActivity(intentWebPlayStore);
                    }
                }
            }
        });

    }


    /**
     * Any position other than 1 does nothing. The single caller passes 1.
     */
    private void webservise(int position) {

        if (position == 1) {
            // This is a POST to the URL in R.string.baseUrl. The success and error listeners below
            // write straight to this activity's fields and views.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.baseUrl),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            // The whole response body is logged at error level under this tag
                            // before parsing.
                            Log.e("Share Ads listing", s);

                            try {
                                // A body that is not a JSON array throws JSONException here, which
                                // skips all six slots and goes to the catch below.
                                JSONArray jsonArray = new JSONArray(s);

                                // An empty array fills nothing, so every icon keeps its current
                                // image and every addurl field stays null.
                                if (jsonArray.length() > 0) {
                                    //0
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                    addurl1 = jsonObject1.getString("link");
                                    // fit() scales the downloaded image to the ImageView's
                                    // measured size.
                                    Picasso.with(getApplicationContext()).load(jsonObject1.getString("icon")).fit().into(adbtn1);

                                    //1

                                    JSONObject jsonObject2 = jsonArray.getJSONObject(1);
                                    addurl2 = jsonObject2.getString("link");
                                    Picasso.with(getApplicationContext()).load(jsonObject2.getString("icon")).fit().into(adbtn2);
                                    //2
                                    JSONObject jsonObject3 = jsonArray.getJSONObject(2);
                                    addurl3 = jsonObject3.getString("link");
                                    Picasso.with(getApplicationContext()).load(jsonObject3.getString("icon")).fit().into(adbtn3);
                                    //3
                                    JSONObject jsonObject4 = jsonArray.getJSONObject(3);
                                    addurl4 = jsonObject4.getString("link");
                                    Picasso.with(getApplicationContext()).load(jsonObject4.getString("icon")).fit().into(adbtn4);
                                    //4
                                    JSONObject jsonObject5 = jsonArray.getJSONObject(4);
                                    addurl5= jsonObject5.getString("link");
                                    Picasso.with(getApplicationContext()).load(jsonObject5.getString("icon")).fit().into(adbtn5);
                                    //5
                                    JSONObject jsonObject6 = jsonArray.getJSONObject(5);
                                    addurl6= jsonObject6.getString("link");
                                    Picasso.with(getApplicationContext()).load(jsonObject6.getString("icon")).fit().into(adbtn6);
                                }
                            } catch (JSONException e) {
                                // Only the stack trace is printed. The bundled drawables set by
                                // the error listener are not applied on this path.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    //fall back to the bundled icons

                    adsbool=true;
                    adbtn1.setImageResource(R.drawable.goastdetect);
                    adbtn2.setImageResource(R.drawable.agedetect);
                    adbtn3.setImageResource(R.drawable.familypip);
                    adbtn4.setImageResource(R.drawable.shader);
                    adbtn5.setImageResource(R.drawable.lovetest);
                    adbtn6.setImageResource(R.drawable.logomaker);

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // No form parameters are supplied for this POST.
                    return null;
                }
            };
            // One queue, made on the first call, serves every activity instance.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getApplicationContext());
            }
            // This is the request that the comment in more_apps_call says gets delivered after
            // onCreate returns.
            requestQueue.add(stringRequest);

        }

        }
}
