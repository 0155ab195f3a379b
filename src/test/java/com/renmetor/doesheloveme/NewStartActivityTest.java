/*
 * Robolectric tests of NewStartActivity, built from the launch intent the package manager resolves
 * for the package. They check that start opens MainActivity alone, that the menu's rating item
 * falls back to the web store page when no store app is there, and that back asks first, staying
 * on no and finishing on yes. onlyABrowserTakes is shared with other test classes.
 */
package com.renmetor.doesheloveme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class NewStartActivityTest {
    private NewStartActivity activity;

    @Before
    public void launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.renmetor.doesheloveme");
        // Confirms that the manifest's launcher activity is NewStartActivity before the tests rely
        // on it.
        assertEquals(NewStartActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(NewStartActivity.class, launch).setup().get();
    }

    @Test
    public void startOpensMainWithoutTheUnloadedInterstitial() {
        activity.findViewById(R.id.new_start).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The queue is empty after MainActivity, so no other activity, such as an interstitial,
        // was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** Leaves no store app: only a browser takes storePage, and other links throw. */
    static void onlyABrowserTakes(String storePage) {
        // Only a view intent for exactly storePage resolves to this made-up browser; with
        // checkActivities on, starting any other unresolved intent throws
        // ActivityNotFoundException, as on a device with no store app.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void menuRatingFallsBackToTheWebWithoutAStoreApp() {
        String storePage = "https://play.google.com/store/apps/details?id=com.renmetor.doesheloveme";
        onlyABrowserTakes(storePage);
        activity.findViewById(R.id.new_menu_btn1).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item is handed straight to the listener, so no popup has to be drawn or
        // clicked.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.item2));
        assertEquals(storePage, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeExiting() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets the posted dismiss and finish run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
