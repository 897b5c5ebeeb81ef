/*
 * Checks the base library's Glide image loader and its click guard on bare activities built by
 * Robolectric, using the AppTest base for the backend and for idleUntil. The image test loads two
 * files from the backend's upload URLs, one with an ImageConfig and one without, and runs the main
 * looper until each ImageView holds a BitmapDrawable. The click test shares one
 * NoMultiClickListener between two buttons and counts the clicks that reach onNoMultiClick.
 */
package com.solsaza.minhang.baselibrary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import base.com.jack.baselibrary.listener.NoMultiClickListener;
import base.com.jack.baselibrary.loadpic.ImageConfig;
import base.com.jack.baselibrary.loadpic.ImageLoaderByGlide;

import com.solsaza.minhang.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicInteger;

/** ImageLoaderByGlide and NoMultiClickListener, the base library's parts that no screen uses yet. */
public class BaseLibraryTest extends AppTest {

    @Test
    public void glideLoadsTheServersImageIntoTheView() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImageView view = new ImageView(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(80, 60));
        ImageConfig config = new ImageConfig();
        config.defaultRes = android.R.color.darker_gray;
        config.failRes = android.R.color.holo_red_dark;
        new ImageLoaderByGlide().display(activity, view, backend.uploadUrl("thumb_user1.png"), config);
        // Glide loads asynchronously, so the test polls until the decoded bitmap has been set on
        // the view instead of checking right after display.
        idleUntil("the image", 10000, () -> view.getDrawable() instanceof BitmapDrawable);

        // without a config: the image alone
        ImageView plain = new ImageView(activity);
        activity.setContentView(plain, new FrameLayout.LayoutParams(80, 60));
        // A null config is passed here, so display has to work without default or failure
        // resources.
        new ImageLoaderByGlide().display(activity, plain, backend.uploadUrl("thumb_user2.png"), null);
        idleUntil("the image without a config", 10000, () -> plain.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aSecondClickWithinThreeSecondsIsSwallowedPerView() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AtomicInteger clicks = new AtomicInteger();
        NoMultiClickListener listener = new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                clicks.incrementAndGet();
            }
        };
        Button save = new Button(activity), send = new Button(activity);
        // The buttons get distinct generated ids because the asserts below expect the guard to
        // count per view and not across the shared listener.
        save.setId(View.generateViewId());
        send.setId(View.generateViewId());
        save.setOnClickListener(listener);
        send.setOnClickListener(listener);
        // The two clicks on save come back to back, well inside the guard's three-second window,
        // so the count stays 1; the first click on send still counts, which gives 2.
        save.performClick();
        save.performClick();
        assertEquals(1, clicks.get());
        send.performClick();
        assertEquals(2, clicks.get());
    }
}
