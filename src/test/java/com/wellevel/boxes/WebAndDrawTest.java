/*
 * Drives a web box through its nav buttons and page links, and a draw area through layout,
 * painting and touches, recording listener calls in calls. check() may click a nav button, then
 * compares the last URL the WebView loaded and whether back and forward are enabled, all as one
 * string. The draw area tests lay the view out at 805x403 px and expect sizes and touch points in
 * logical units scaled by the ratios given at creation.
 */
package com.wellevel.boxes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.wellevel.framework.ui.box.support.Scene;
import com.wellevel.framework.ui.box.support.types.TouchListener;
import com.wellevel.toolkit.gui.base.resource.types.TextColor;
import com.wellevel.ui.client.api.box.Browser;
import com.wellevel.ui.client.api.box.DrawArea;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Web box history, links and nav buttons; draw area size, paint and touches. */
public class WebAndDrawTest extends AppTestBase {

    /**
     * Made-up hosts, only ever compared as strings.
     */
    private static final String HOME = "http://home/", A = "http://a/", B = "http://b/", C = "http://c/";
    private final List<String> calls = new ArrayList<>();
    private Browser web;
    private DrawArea area;

    private void web() {
        // The box is created with HOME as its home page.
        web = show(platform.createAudioAsset(HOME));
        web.loadHome();
        idle();
    }

    private void open(String... urls) {
        for (String url : urls) {
            web.openUrl(url);
        }
        idle();
    }

    /** Nav button i (home, back, forward) in the row at the top. */
    private ImageButton nav(int i) {
        // The nav row is child 0 of the box's view and the WebView is child 1; within the row,
        // index 1 is back and 2 is forward.
        return (ImageButton) ((ViewGroup) ((ViewGroup) view(web)).getChildAt(0)).getChildAt(i);
    }

    private WebView page() {
        return (WebView) ((ViewGroup) view(web)).getChildAt(1);
    }

    /** Clicks nav button click (none: -1); checks the page loaded and if back and forward are on. */
    private void check(int click, String loaded, boolean back, boolean forward) {
        if (click >= 0) {
            nav(click).performClick();
            idle();
        }
        // Joining the three values lets one assertEquals report all of them on failure.
        assertEquals(loaded + " " + back + " " + forward,
                shadowOf(page()).getLastLoadedUrl() + " " + nav(1).isEnabled() + " " + nav(2).isEnabled());
    }

    @Test
    public void webBoxWalksItsHistory() {
        web();
        check(-1, HOME, false, false);
        open(A, B);
        check(-1, B, true, false);
        // Back from B gives A with both buttons on; forward then returns to B.
        check(1, A, true, true);
        check(2, B, true, false);
        check(1, A, true, true);
        // Opening C from A drops B from the forward history, so back from C lands on A.
        open(C);
        check(-1, C, true, false);
        check(1, A, true, true);
        // Home loads HOME and leaves back and forward both off.
        check(0, HOME, false, false);
    }

    @Test
    public void externalLinksGoOutAndPageLinksAreRecorded() {
        web();
        // A URL ending in #EXT_LINK goes to an outside activity with the marker cut off, and the
        // box stays on A.
        open(A, "http://out/page#EXT_LINK");
        assertEquals("http://out/page", shadowOf(activity).getNextStartedActivity().getDataString());
        check(-1, A, true, false);
        // A link followed inside the page is taken over by the box (true) and recorded, so back
        // from B goes to A.
        assertTrue(page().getWebViewClient().shouldOverrideUrlLoading(page(), B));
        idle();
        check(-1, B, true, false);
        check(1, A, true, true);
    }

    /** A draw area of ratios 2 and 4 laid out at 805x403 px, painting a red square and a blue line. */
    private View area() {
        area = show(platform.createDrawArea(new DrawArea.Handler() {
            @Override
            public void onTouch(TouchListener.Action action, Double x, Double y) {
                calls.add(action + " " + x + " " + y);
            }
        }, new DrawArea.Listener() {
            @Override
            public void onResize(Double width, Double height) {
                calls.add(width + "x" + height);
            }

            @Override
            public void onPaint(Scene scene) {
                scene.fillRect(10.0, 20.0, 5.0, 5.0, TextColor.RED);
                scene.drawLine(10.0, 50.125, 100.0, 50.125, TextColor.BLUE);
            }
        }, 2.0, 4.0));
        View v = view(area);
        v.layout(0, 0, 805, 403);
        return v;
    }

    @Test
    public void drawAreaSizesAndPaintsInLogicalUnits() {
        View v = area();
        // The last call is the resize: 805/2 = 402.5 and 403/4 = 100.75 are reported as whole
        // units, 402 and 100.
        assertEquals("402.0x100.0", calls.get(calls.size() - 1));
        Bitmap b = Bitmap.createBitmap(805, 403, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // Each entry is x, y and the expected colour. Units map to pixels as x*2 and y*4+1, so the
        // square over 10..15 by 20..25 fills pixels 20..29 by 81..100, the pixels just outside
        // stay transparent (0), and the line at y 50.125 lands on row 201.
        int[][] pixels = {{20, 81, Color.RED}, {29, 100, Color.RED}, {19, 81, 0}, {20, 80, 0}, {30, 100, 0},
            {29, 101, 0}, {100, 201, Color.BLUE}};
        for (int[] p : pixels) {
            assertEquals(p[0] + "," + p[1], p[2], b.getPixel(p[0], p[1]));
        }
    }

    private static boolean touch(View v, int action, float x, float y) {
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void drawAreaHandsTouchesInLogicalUnits() {
        View v = area();
        area.setTouchListener(new TouchListener() {
        });
        // Drops the resize entry so only the touches are compared.
        calls.clear();
        // Pixels map back as x/2 and (y-1)/4: 41,9 gives 20.5,2.0 and 81,25 gives 40.5,6.0.
        assertTrue(touch(v, MotionEvent.ACTION_DOWN, 41, 9));
        assertTrue(touch(v, MotionEvent.ACTION_MOVE, 61, 17));
        assertTrue(touch(v, MotionEvent.ACTION_UP, 81, 25));
        // A cancel is not handled and reports nothing.
        assertFalse(touch(v, MotionEvent.ACTION_CANCEL, 1, 1));
        assertEquals("[BUTTON_DOWN 20.5 2.0, DRAG 30.5 4.0, BUTTON_UP 40.5 6.0]", calls.toString());
    }
}
