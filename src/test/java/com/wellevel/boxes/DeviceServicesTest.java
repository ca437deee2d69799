/*
 * Drives the Android platform started by AppTestBase through its device services and checks what
 * reaches Android. The services covered are storage, device info, network type, screen-size rules,
 * intents, window flags, vibration, clipboard, keyboard and ads. Android services are Robolectric
 * shadows, so each test sets state on a shadow, calls the platform, then reads the shadow or the
 * log back. Two helpers do the shared work: log joins the messages logged under a tag, and
 * connection sets the active network before asking for the connection type.
 */
package com.wellevel.boxes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.wellevel.common.client.core.config.ClientConstants.ConnectionType;
import com.wellevel.common.client.model.device.DeviceInfo;
import com.wellevel.ui.client.api.platform.Storage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVibrator;

/** Device and platform services and ads, used as a client of the platform would. */
public class DeviceServicesTest extends AppTestBase {

    /**
     * Joins every message under the tag, each trimmed and followed by a semicolon. Messages "A "
     * and "B" give "A;B;", and no messages give an empty string.
     */
    private static String log(String tag) {
        String all = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all += item.msg.trim() + ";";
        }
        return all;
    }

    /**
     * Sets the active network on the shadow ConnectivityManager before asking the platform, so the
     * result reflects only that network; a null type clears the active network instead of building
     * one.
     */
    private ConnectionType connection(Integer type) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                type == null ? null : ShadowNetworkInfo.newInstance(null, type, 0, true, NetworkInfo.State.CONNECTED));
        return platform.getConnectionType();
    }

    @Test
    public void storageReadsSavedValuesBack() {
        Storage storage = platform.createStorage();
        storage.save("name", "Ann");
        // Reads through a second Storage, so the value must be kept outside the first object.
        assertEquals("Ann", platform.createStorage().load("name"));
        assertNull(storage.load("unknown"));
    }

    @Test
    public void deviceInfoFallsBackToAndroidId() {
        // Sets the Build fields the platform copies, so the expected string can be built from
        // known parts.
        ShadowBuild.setManufacturer("Maker");
        ShadowBuild.setDevice("dev");
        ShadowBuild.setModel("Model");
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        DeviceInfo info = platform.getDeviceInfo();
        // Joins all fields with spaces so one assertion shows every mismatch at once; the device
        // id must equal the Android id a1b2 put above.
        assertEquals("Android FREE ANDROID Maker dev Model " + Build.VERSION.RELEASE + " " + Build.VERSION.SDK_INT
                + " a1b2", String.join(" ", platform.getPlatformName(), platform.getClientVariant().name(),
                info.getPlatform(), info.getManufacturer(), info.getDevice(), info.getModel(), info.getOsVersion(),
                info.getSdkVersion(), info.getDeviceId()));
    }

    @Test
    public void connectionTypeFollowsTheActiveNetwork() {
        assertEquals(ConnectionType.CNX_NORMAL, connection(ConnectivityManager.TYPE_WIFI));
        assertEquals(ConnectionType.CNX_3G, connection(ConnectivityManager.TYPE_MOBILE));
        assertEquals(ConnectionType.CNX_UNKNOWN, connection(null));
    }

    @Test
    public void largeScreenFollowsPortraitAndLandscapeRules() {
        int height = platform.getScreenHeight();
        // The boundary sits where offset plus screen height reaches 505: 505 − h is large, one
        // less is not.
        assertTrue(platform.isLargeScreen(505 - height));
        assertFalse(platform.isLargeScreen(504 - height));
        assertFalse(platform.isLargeScreenLayout());
        assertEquals(50, (int) platform.getDefaultItemHeight());
        // Applying a large landscape configuration through the controller makes even offset 0
        // count as large.
        RuntimeEnvironment.setQualifiers("w800dp-h480dp-large-land");
        controller.configurationChange();
        assertTrue(platform.isLargeScreen(0));
        assertTrue(platform.isLargeScreenLayout());
    }

    @Test
    public void linksStartTheirIntentsAndFallBackWithoutAnApp() {
        platform.openUrl("https://example.com/a");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.com/a", next.getAction() + " " + next.getData());
        platform.share("Send with", "Subject", "Body");
        next = shadowOf(activity).getNextStartedActivity();
        Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Send with Subject Body", next.getStringExtra(Intent.EXTRA_TITLE) + " "
                + send.getStringExtra(Intent.EXTRA_SUBJECT) + " " + send.getStringExtra(Intent.EXTRA_TEXT));
        platform.openStorePage();
        assertEquals("market://details?id=YOUR_APP_ID", shadowOf(activity).getNextStartedActivity().getDataString());
        // From here the shadow only starts activities that some app resolves, which drives the
        // fallbacks below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        platform.openLink("https://nobody.example");
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=YOUR_APP_ID"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        platform.openStorePage();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        // Exactly one message is expected under this tag across all the calls above.
        assertEquals("8473;", log("APP EVENT"));
    }

    @Test
    public void windowFlagsAreSetAndCleared() {
        // Masks both flags so other window flags don't affect the check; the loop first sets them,
        // then clears them.
        int both = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        for (Boolean on : new Boolean[] {true, false}) {
            platform.setKeepScreenOn(on);
            platform.setFullScreen(on);
            idle();
            assertEquals(on ? both : 0, activity.getWindow().getAttributes().flags & both);
        }
    }

    @Test
    public void vibratePlaysThePatternOnce() {
        platform.vibrate();
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        // Pattern 0, 50, 50, 50 with repeat -1 means it plays once and does not loop.
        assertArrayEquals(new long[] {0, 50, 50, 50}, vibrator.getPattern());
        assertEquals(-1, vibrator.getRepeat());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        platform.copyToClipboard("copied text");
        assertEquals("copied text", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void hideKeyboardHidesTheSoftKeyboard() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Puts the edit on screen first so the keyboard has a view to open for.
        manager.showSoftInput(view(show(platform.createSingleLineEdit())), 0);
        platform.getInputManager().hideKeyboard();
        idle();
        assertFalse(shadowOf(manager).isSoftInputVisible());
    }

    @Test
    public void adShowsOnceWithinThreeMinutes() {
        platform.displayAd();
        platform.displayAd();
        // Only the tail is checked, since the log may hold other messages before these; the second
        // call must log the refusal instead of another ad.
        assertTrue(log("APP AD").endsWith(";AD FACEBOOK DISPLAYED;AD FACEBOOK DISMISSED;NO AD MIN DELAY;"));
    }
}
