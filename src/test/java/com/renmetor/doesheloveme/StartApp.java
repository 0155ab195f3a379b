package com.renmetor.doesheloveme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does: the manifest's MAIN/LAUNCHER activity, in Robolectric. Saves
 * its window to target/launcher.png, then taps start and saves the home screen, with the
 * more-apps tiles, to target/home.png. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taken from the manifest rather than named here, so whatever activity the manifest
        // launches is what starts.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work posted during setup before the first window is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        save(activity, "target/launcher.png");

        activity.findViewById(R.id.new_start).performClick();
        // Built from the intent the start button sent, as the system would launch it.
        Activity home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Real time for the list request and the icon downloads, app time for their callbacks.
        for (int i = 0; i < 60; i++) {
            // 60 rounds of 50 ms, about 3 s; downloads still running after that are missing from
            // the picture.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        save(home, "target/home.png");
    }

    private static void save(Activity activity, String file) throws Exception {
        View window = activity.getWindow().getDecorView();
        // The decor view has a size only after setup's layout; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // Relative to the working directory; FileOutputStream throws if target does not exist.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + "'s window is in " + file);
    }
}
