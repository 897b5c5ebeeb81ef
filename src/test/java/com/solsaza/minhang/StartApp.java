package com.solsaza.minhang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import minhang.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/**
 * Starts the app in its host (Robolectric), as the README's start command: the backend stand-in on a free loopback port,
 * the manifest's launcher activity, then a user's first steps: pick the language (-Dlang=en for English), log in as the
 * seed attendee. After each step the screen on top is saved to target/screens/. Not a test: surefire skips this class
 * unless it is named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    private int step;

    @Test
    public void start() throws Exception {
        ShadowSettings.setCanDrawOverlays(true); // the device's user lets the app float its question button
        Backend backend = Backend.start(0);
        System.setProperty("minhang.server", backend.baseUrl());
        System.out.println("START backend " + backend.baseUrl());
        boolean en = "en".equals(System.getProperty("lang"));
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Activity screen = open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        screen.findViewById(en ? R.id.english : R.id.chinese).performClick();
        screen = open(shadowOf(screen).getNextStartedActivity());
        ((TextView) screen.findViewById(en ? R.id.et_user_email : R.id.et_user_tel)).setText(en ? "alice@example.com" : "13800000001");
        ((TextView) screen.findViewById(R.id.et_user_pas)).setText(en ? "abc123" : "123456");
        screen.findViewById(R.id.login).performClick();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        open(next);
        backend.stop();
    }

    /** Launches the screen, lets it settle (replies from the backend included) and saves it as a PNG. */
    private Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++step, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START screen " + activity.getClass().getSimpleName() + " -> " + png);
        return activity;
    }
}
