/*
 * Checks that a fresh launch titles the activity from the strings, puts the platform's screen view
 * in the middle of a three-child root and logs that an ad loaded.
 */
package com.wellevel.boxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the activity shows the platform's screen, titled from the strings, with an ad loaded.
 */
public class StartTest extends AppTestBase {

    @Test
    public void launchShowsTheScreenTitledFromTheStrings() {
        assertEquals("Boxes", activity.getTitle().toString());
        // The root is the first child of the content view.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, root.getChildCount());
        assertSame(platform.getDataStore().getNativeView(), root.getChildAt(1));
        assertTrue(((View) platform.getDataStore().getNativeView()).isShown());
        boolean loaded = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("APP AD")) {
            // Any line under the "APP AD" tag that starts with the loaded message is enough.
            loaded |= item.msg.startsWith("AD FACEBOOK LOADED");
        }
        assertTrue(loaded);
    }
}
