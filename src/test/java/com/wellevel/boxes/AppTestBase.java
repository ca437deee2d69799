package com.wellevel.boxes;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.wellevel.boxes.main.android.MainClientAndroid;
import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.ui.client.api.box.Box;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts MainClientAndroid as the host would and hands the tests its platform.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ActivityController<MainClientAndroid> controller;
    protected MainClientAndroid activity;
    protected AndroidPlatform platform;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so the activity and its platform are live.
        controller = Robolectric.buildActivity(MainClientAndroid.class).setup();
        activity = controller.get();
        platform = activity.getPlatform();
    }

    /** Puts the box on the screen as the newest screen of the data store and lays it out. */
    protected <T extends Box> T show(T box) {
        platform.getDataStore().addBox(box);
        // Layout and posted work run only when the main looper idles, so views are ready after
        // this.
        idle();
        return box;
    }

    protected static void idle() {
        // Robolectric's paused main looper runs queued tasks only here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View view(Box box) {
        return (View) box.getNativeView();
    }

    /** A tap in the middle of the view, as a finger gives it. */
    protected static void touch(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        // Down then up at one instant makes a click.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs whatever the click posted.
        idle();
    }
}
