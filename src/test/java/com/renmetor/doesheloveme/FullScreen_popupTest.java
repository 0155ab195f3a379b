/*
 * Robolectric tests of FullScreen_popup shown over a set-up MainActivity with an icon URL and a
 * store path. They check that back leaves the dialog open, that the info view opens an about-ad
 * page, that the image opens the store path, on the market scheme or on the web store when no
 * store app resolves, and then dismisses, and that the close button dismisses.
 */
package com.renmetor.doesheloveme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FullScreen_popupTest {
    private static final String LINK = "details?id=example.promo";
    private MainActivity activity;
    private Dialog dialog;

    @Before
    public void show() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tests only click views, so none of them depends on the image at that URL loading.
        new FullScreen_popup().showDialog(activity, "http://localhost:8642/icons/one.png", LINK);
        dialog = ShadowDialog.getLatestDialog();
    }

    @Test
    public void backKeepsItAndTheImageOpensTheLinkAndDismisses() {
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.adsshow).performClick();
        assertEquals("http://sampleapps.example/2017/05/about-ad.html",
                shadowOf(activity).getNextStartedActivity().getDataString());

        dialog.findViewById(R.id.full_image).performClick();
        assertEquals("market://" + LINK, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutAStoreAppTheImageOpensTheWebStoreAndDismisses() {
        // Registers a browser for the web store page only and makes unresolved intents throw, so
        // the market link fails and the web page is expected instead.
        NewStartActivityTest.onlyABrowserTakes("https://play.google.com/store/apps/" + LINK);
        dialog.findViewById(R.id.full_image).performClick();
        assertEquals("https://play.google.com/store/apps/" + LINK,
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeDismisses() {
        dialog.findViewById(R.id.ad_btn_close1).performClick();
        assertFalse(dialog.isShowing());
    }
}
