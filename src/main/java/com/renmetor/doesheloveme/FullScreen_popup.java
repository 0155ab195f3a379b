/*
 * Shows a full-screen, non-cancelable dialog whose image Picasso loads from the URL passed as
 * hurryTitle1. Tapping the image opens hurryLink1 in the Play Store and closes the dialog, and
 * tapping the close icon just closes it. A text view opens a fixed web page about the ad and
 * leaves the dialog open.
 */
package com.renmetor.doesheloveme;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class FullScreen_popup {

    public void showDialog(final Activity activity, final String hurryTitle1, final String hurryLink1) {
        // The fullscreen theme makes the dialog cover the whole screen, status bar included.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // With cancel disabled, back and outside taps do nothing, so ads_close and the image are
        // the only ways to close the dialog.
        dialog.setCancelable(false);
        // requestWindowFeature has to come before setContentView, or Android throws when the
        // content is already set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fullscreen_adpopup);

        ImageView fullimage = (ImageView) dialog.findViewById(R.id.full_image);
        ImageView ads_close = (ImageView) dialog.findViewById(R.id.ad_btn_close1);
        TextView abnout = (TextView) dialog.findViewById(R.id.adsshow);


        abnout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intentad = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://sampleapps.example/2017/05/about-ad.html"));
                activity.startActivity(intentad);
            }
        });

        // fit() scales the image to the ImageView's measured size and defers loading until layout;
        // the image arrives asynchronously, so the dialog can appear blank at first.
        Picasso.with(activity).load(hurryTitle1).fit().into(fullimage);
        fullimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Market scheme first, then hurryLink1 on the web store if no app handles it. The
                // dialog is dismissed after either path.
                try {
                    Intent intentPlayStore = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://" + hurryLink1));
                    activity.startActivity(intentPlayStore);
                } catch (ActivityNotFoundException anfe) {
                    Intent intentWebPlayStore = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/" + hurryLink1));
                    activity.startActivity(intentWebPlayStore);
                }
                dialog.dismiss();
            }
        });

        ads_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // show() comes last so every listener is attached before the user can tap anything.
        dialog.show();
    }


}
