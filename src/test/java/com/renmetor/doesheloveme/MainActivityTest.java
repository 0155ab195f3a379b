/*
 * Robolectric tests of MainActivity, the home screen with six more-apps tiles. They check the
 * level reset, the title font, the animations and the start button, then which store link each
 * tile opens when a local HTTP server on baseUrl's port serves the full list, a list of three, or
 * nothing at all, and last that back relaunches NewStartActivity as a cleared new task.
 */
package com.renmetor.doesheloveme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import listserver.ListServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Entry i of both arrays is the bundled link and icon the tests expect on tile i when the list
     * supplies none.
     */
    private static final int[] BUNDLED_LINKS = {R.string.goastdetect, R.string.agedetect,
            R.string.famelypip, R.string.shader, R.string.lovetest, R.string.logomaker};
    private static final int[] BUNDLED_ICONS = {R.drawable.goastdetect, R.drawable.agedetect,
            R.drawable.familypip, R.drawable.shader, R.drawable.lovetest, R.drawable.logomaker};

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the list request's thread answer and the main looper hand the answer on. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The request runs on a real thread, so real time must pass for it; idling the paused main
        // looper then runs the callback it posted. 500 rounds of 20 ms allow about ten seconds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the list request did not answer", done.getAsBoolean());
    }

    private static HttpServer listServer(Path list) throws Exception {
        // Only the port of baseUrl is taken; the server is started on it so the app's list request
        // is answered with the given file.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.baseUrl)).getPort();
        return ListServer.start(port, list);
    }

    /**
     * Order matters: tiles[i] is matched to entry i of the list and of the bundled arrays.
     */
    private static ImageView[] tiles(MainActivity activity) {
        return new ImageView[]{activity.adbtn1, activity.adbtn2, activity.adbtn3,
                activity.adbtn4, activity.adbtn5, activity.adbtn6};
    }

    private static String tapped(MainActivity activity, ImageView tile) {
        tile.performClick();
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void homeResetsLevelSetsFontAnimatesAndStartsDetails() {
        // Stored as 3 before launch so that reading 0 afterwards proves the screen reset it.
        PreferenceUtil.putData(RuntimeEnvironment.getApplication()).putInt("level", 3).apply();
        MainActivity activity = launch();

        assertEquals(0, PreferenceUtil.getData(activity).getInt("level", -1));
        TextView title = (TextView) activity.findViewById(R.id.app_title);
        assertEquals("ic_app_font1.otf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        assertNotNull(activity.findViewById(R.id.btn_start).getAnimation());
        for (ImageView tile : tiles(activity)) {
            assertNotNull(tile.getAnimation());
        }

        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(Details_activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tilesOpenTheLinksOfTheList() throws Exception {
        Path file = ListServer.HOME.resolve("apps.json");
        JSONArray list = new JSONArray(new String(Files.readAllBytes(file), "UTF-8"));
        HttpServer server = listServer(file);
        try {
            final MainActivity activity = launch();
            // addurl6 being set is taken as the sign that the whole list has reached the activity.
            await(() -> activity.addurl6 != null);
            ImageView[] tiles = tiles(activity);
            for (int i = 0; i < 6; i++) {
                assertEquals("market://" + list.getJSONObject(i).getString("link"), tapped(activity, tiles[i]));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void shortListFillsTheTilesBeforeTheMissingIndexOnly() throws Exception {
        JSONArray list = new JSONArray(new String(Files.readAllBytes(ListServer.HOME.resolve("apps.json")), "UTF-8"));
        // Removed from the end so earlier indexes do not shift, leaving entries 0 to 2.
        list.remove(5);
        list.remove(4);
        list.remove(3);
        Path file = Files.createTempFile("apps", ".json");
        Files.write(file, list.toString().getBytes("UTF-8"));
        HttpServer server = listServer(file);
        try {
            final MainActivity activity = launch();
            // With three entries the last tile the list can fill is the third, so addurl3 is
            // awaited.
            await(() -> activity.addurl3 != null);
            ImageView[] tiles = tiles(activity);
            for (int i = 0; i < 6; i++) {
                // Tiles 0 to 2 take the served links and tiles 3 to 5 keep their bundled ones; for
                // example tile 4 expects the market link of the lovetest string.
                String link = i < 3 ? list.getJSONObject(i).getString("link") : activity.getString(BUNDLED_LINKS[i]);
                assertEquals("market://" + link, tapped(activity, tiles[i]));
            }
        } finally {
            server.stop(0);
            // Runs even when an assertion fails, so neither the server nor the temporary list
            // outlives the test.
            Files.delete(file);
        }
    }

    @Test
    public void failedRequestSetsBundledIconsAndLinks() throws Exception {
        // Nothing listens at baseUrl.
        final MainActivity activity = launch();
        // No server is started, so the request fails; adsbool turning true is taken as the sign
        // that the failure has been handled.
        await(() -> activity.adsbool);
        ImageView[] tiles = tiles(activity);
        for (int i = 0; i < 6; i++) {
            assertEquals(BUNDLED_ICONS[i], shadowOf(tiles[i].getDrawable()).getCreatedFromResId());
            assertEquals("market://" + activity.getString(BUNDLED_LINKS[i]), tapped(activity, tiles[i]));
        }
        String webPage = "https://play.google.com/store/apps/" + activity.getString(R.string.goastdetect);
        NewStartActivityTest.onlyABrowserTakes(webPage);
        // With only a browser for the first tile's web store page, its tap is expected to fall
        // back from the market link to that page.
        assertEquals(webPage, tapped(activity, tiles[0]));
    }

    @Test
    public void backRestartsNewStartAsNewTask() {
        MainActivity activity = launch();
        activity.onBackPressed();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewStartActivity.class.getName(), next.getComponent().getClassName());
        int restart = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(restart, next.getFlags() & restart);
    }
}
