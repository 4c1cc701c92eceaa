/*
 * Starts the app under Robolectric with native drawing, with a stub HTTP server on port 8089
 * running for the whole class, and walks the app's screens in order. The test finds the one
 * launcher activity, builds each screen from the intent the previous screen started, and runs the
 * main looper until the next hand-off appears. If no hand-off comes and the screen has a skip
 * button, the test presses it. Each screen's window is written to a PNG. The walk ends after four
 * screens or when a screen starts nothing, and the first three screen names are then checked in
 * order.
 */
package com.pelrebex.stylishtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The README's start command: runs the app as the system would (the Application, then the
 * launcher screen), follows each screen's hand-off to the next, and saves a PNG of every screen
 * it shows in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /**
     * Started once before the first test and stopped after the last one.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(8089);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void startsFromTheLauncherAndFollowsEachHandOff() throws Exception {
        // This intent has no component, so the first pass of the loop uses the activity the
        // package manager resolved for it.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        // Exactly one launcher activity must exist, because the loop takes launchers.get(0)
        // without choosing.
        assertEquals(1, launchers.size());
        List<String> shown = new ArrayList<>();
        File screens = new File("target/screens");
        screens.mkdirs();
        // The cap of four steps stops a chain of screens that loops back on itself; the loop also
        // ends as soon as a screen hands off to nothing.
        for (int step = 0; intent != null && step < 4; step++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent() != null
                    ? intent.getComponent().getClassName() : launchers.get(0).activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shown.add(screen.getSimpleName());
            // Cleared so that only an activity started by this screen can carry the loop on.
            intent = null;
            // Runs the main looper in 100 ms slices for at most 5000 ms, which is up to 50 slices,
            // and stops at the first activity started.
            for (int waited = 0; waited < 5000 && intent == null; waited += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // File names are the step and the class, for example 0-SplashActivityNew.png, so they
            // sort in the order the screens were shown.
            save(activity, new File(screens, step + "-" + screen.getSimpleName() + ".png"));
            if (intent == null && activity.findViewById(R.id.skip) != null) {
                // The intro waits for its reader: skip it as a user would.
                activity.findViewById(R.id.skip).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        assertEquals("SplashActivityNew", shown.get(0));
        assertEquals("GetStartedActivity", shown.get(1));
        assertEquals("HomeActivity", shown.get(2));
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a view that was never laid out still
        // gives a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
