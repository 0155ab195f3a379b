/*
 * Runs the same share and menu checks over several screens, listed in tables of class, button id
 * and expected value, setting up a new activity for each row. Share must send plain text of the
 * app name, a per-screen tag and the app link; the menu's first item opens a per-screen developer
 * page and its second the app's store page.
 */
package com.renmetor.doesheloveme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** The share button and the menu, on each screen that has them. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndMenuTest {
    private static final String EXAMPLE_DEV = "https://play.google.com/store/apps/developer?id=Example+Dev";
    private static final String SAMPLE_APPS = "https://play.google.com/store/apps/developer?id=Sample+Apps";
    private static final String STORE_PAGE = "market://details?id=com.renmetor.doesheloveme";

    @Test
    public void shareSendsAppNameTagLineAndLink() {
        Object[][] screens = {{NewStartActivity.class, R.id.new_share_btn1, " app by #exampledev"},
                {MainActivity.class, R.id.st_share, " app by #exampledev"},
                {Details_activity.class, R.id.detail_share, " app by #sampleapps"}};
        for (Object[] screen : screens) {
            // The unchecked cast is needed because each row holds Object; the class is the row's
            // first column.
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            activity.findViewById((Integer) screen[1]).performClick();

            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            // The expected text is the name, then the tag, then a newline and the applink string;
            // the first two screens share one tag and the third uses another.
            assertEquals("Does He Love Me" + screen[2] + "\n" + activity.getString(R.string.applink),
                    share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void menuOpensDeveloperPageAndStorePage() {
        // The first item's link differs per screen: some use the market scheme with a dev path,
        // others the web developer page.
        Object[][] screens = {{NewStartActivity.class, R.id.new_menu_btn1, "market://dev?id=Example+Dev"},
                {MainActivity.class, R.id.btnmenu, EXAMPLE_DEV},
                {Details_activity.class, R.id.detailbtnmenu, "market://dev?id=Sample+Apps"},
                {End_Activity.class, R.id.btnmenu3, SAMPLE_APPS}};
        for (Object[] screen : screens) {
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            activity.findViewById((Integer) screen[1]).performClick();
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            // One listener serves both items and is called directly, so no popup needs to be
            // shown.
            PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

            listener.onMenuItemClick(popup.getMenu().findItem(R.id.item1));
            assertEquals(screen[2], shadowOf(activity).getNextStartedActivity().getDataString());
            listener.onMenuItemClick(popup.getMenu().findItem(R.id.item2));
            assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
