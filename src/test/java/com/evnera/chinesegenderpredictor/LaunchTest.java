/*
 * Plays the launcher's part against the real manifest. It checks that the application class is
 * MyApp and that the launch intent resolves to ChineseCalendarActivity. It then checks the three
 * button labels and the banner view field before drawing the window. Native graphics mode makes
 * the drawing produce real pixels for the saved PNG.
 */
package com.evnera.chinesegenderpredictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Does a launcher's part: starts the app's MAIN/LAUNCHER activity and saves a picture of its first
 * screen to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    @Test
    public void launcherOpensChineseCalendar() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        // Resolves the MAIN/LAUNCHER activity from the manifest; with none it returns null and the
        // next line fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ChineseCalendarActivity.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity through create, start and resume, so views and the action bar
        // exist.
        ChineseCalendarActivity activity = Robolectric.buildActivity(ChineseCalendarActivity.class, launch).setup().get();
        assertNotNull(activity.getSupportActionBar());
        assertEquals("Annenin doğum tarihi", ((Button) activity.findViewById(R.id.btn_ChiDateMom)).getText().toString());
        assertEquals("Bebeğin doğum ayı", ((Button) activity.findViewById(R.id.btn_ChiDateBaby)).getText().toString());
        assertEquals("Sonuç", ((Button) activity.findViewById(R.id.btnChiResult)).getText().toString());
        // Gives work posted during setup half a second of main-looper time before mAdView is
        // checked.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNotNull(activity.mAdView);

        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's size after layout; createBitmap throws if either size is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        FileOutputStream out = new FileOutputStream("target/launch.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
