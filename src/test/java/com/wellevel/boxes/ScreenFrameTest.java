/*
 * Checks the activity's frame around the content: the top status bar and bottom message bar,
 * toasts, dialogs with their cancel button, the back key and goBack, and switching language. at()
 * walks the view tree by child indexes from the content view of the activity or of the latest
 * dialog, so the tests depend on the frame's child order. goBack and the back key close the newest
 * dialog first, then return to earlier screens, and finish the activity last.
 */
package com.wellevel.boxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellevel.boxes.main.android.MainClientAndroid;
import com.wellevel.common.client.core.config.ClientConstants;
import com.wellevel.common.i18n.Translations;
import com.wellevel.ui.client.api.box.Box;
import com.wellevel.ui.client.api.platform.Dialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screen frame: bars, messages, dialogs, going back, language and settings. */
public class ScreenFrameTest extends AppTestBase {

    /** A view of the activity's window (or, for null, the newest dialog's) by child indexes. */
    private static View at(android.app.Activity screen, int... path) {
        // Each index picks a child of the current ViewGroup; a view that is not a ViewGroup in the
        // middle of the path throws ClassCastException.
        View view = (screen != null ? screen.getWindow() : ShadowDialog.getLatestDialog().getWindow())
                .findViewById(android.R.id.content);
        for (int i : path) {
            view = ((ViewGroup) view).getChildAt(i);
        }
        return view;
    }

    @Test
    public void messagesAndStatusShowInTheBars() {
        // Child 2 of the frame is the bottom message bar, and child 0 is the top bar holding the
        // status text and its progress bar.
        TextView bottom = (TextView) at(activity, 0, 2);
        platform.showError("b");
        assertEquals("b", bottom.getText());
        // Errors show in red, plain messages in black, and a message typed ERROR turns red too.
        assertEquals(Color.RED, bottom.getCurrentTextColor());
        platform.showMessage("a");
        assertEquals(Color.BLACK, bottom.getCurrentTextColor());
        platform.showMessage("c", ClientConstants.MessageType.ERROR);
        assertEquals(Color.RED, bottom.getCurrentTextColor());
        platform.showStatus(40, "Loading");
        idle();
        assertEquals("Loading", ((TextView) at(activity, 0, 0, 0)).getText());
        assertEquals(40, ((ProgressBar) at(activity, 0, 0, 1)).getProgress());
        int top = at(activity, 0, 0).getHeight();
        assertTrue(top > 0 && bottom.getHeight() > 0);
        // The content height is the screen height minus both bars; for example a 50 px top bar and
        // a 40 px bottom bar on an 800 px screen leave 710.
        assertEquals(platform.getScreenHeight() - top - bottom.getHeight(), (int) platform.getContentHeight());
    }

    @Test
    public void showToastShowsAToast() {
        platform.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogShowsWhenAskedAndCancelClosesIt() {
        Dialog dialog = platform.createDialog(true, "Cancel", true, false);
        dialog.setContent(platform.createBoxPanel());
        Box content = dialog.getContent();
        // The content is not shown until show() is called.
        assertFalse(view(content).isShown());
        dialog.show();
        idle();
        assertTrue(view(content).isShown());
        // In the dialog, child 2 is a progress bar and child 3 is the cancel button carrying the
        // given label.
        assertTrue(at(null, 0, 2) instanceof ProgressBar);
        TextView cancel = (TextView) at(null, 0, 3);
        assertEquals("Cancel", cancel.getText());
        assertTrue(cancel.isEnabled());
        assertTrue(platform.getDialogs().contains(dialog));
        // Clicking cancel dismisses the dialog and drops it from getDialogs().
        cancel.performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(platform.getDialogs().isEmpty());
        // This dialog shows without any call to show(), and its child 2 is disabled; the test
        // takes it to be the latest dialog.
        platform.createDialog(false, "Cancel", true, true);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(at(null, 0, 2).isEnabled());
    }

    @Test
    public void backClosesTheNewestDialogThenGoesBackAScreenThenFinishes() {
        Box first = show(platform.createLabel());
        show(platform.createLabel());
        // Two screens and two dialogs set up the order that going back walks through.
        Dialog older = platform.createDialog(false, "Cancel", true, false);
        Dialog newer = platform.createDialog(false, "Cancel", true, false);
        older.show();
        newer.show();
        idle();
        // The first goBack closes only the newer dialog.
        platform.goBack();
        assertEquals(java.util.List.of(older), platform.getDialogs());
        // A full back key press, down then up, closes the remaining dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(platform.getDialogs().isEmpty());
        // With no dialog left, goBack returns to the first screen; with one screen left, the next
        // goBack finishes the activity.
        platform.goBack();
        assertTrue(view(first).isShown());
        assertFalse(activity.isFinishing());
        platform.goBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageSwitchesTheTextsAndTheSavedOneStartsTheNextLaunch() {
        assertEquals(Translations.Language.EN, platform.getLanguage());
        assertEquals("Boxes", activity.getTitle());
        // Setting French retranslates the title at once.
        platform.setLanguage(Translations.Language.FR);
        assertEquals("Boîtes", activity.getTitle());
        activity.setTitle("other");
        // refresh() puts the translated title back after it was overwritten.
        platform.refresh();
        assertEquals("Boîtes", activity.getTitle());
        // The progress dialog's title and message also come from the current language.
        platform.showProgress(true);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Veuillez patienter", shadowOf(progress).getTitle());
        assertEquals("Téléchargement", shadowOf(progress).getMessage());
        platform.showProgress(false);
        assertFalse(progress.isShowing());
        platform.saveSettings();
        // A new launch picks up the saved language, so its title is in French too.
        assertEquals("Boîtes", Robolectric.buildActivity(MainClientAndroid.class).setup().get().getTitle());
    }
}
