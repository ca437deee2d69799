/*
 * Shows each basic widget made by the platform and checks its Android view: text, colour, size,
 * style, icons, images, checked state, visibility and progress. The shared clicks listener records
 * each clicked box in events, as does the check box's change listener, so each test compares
 * events with the boxes it expects to have fired, in order.
 */
package com.wellevel.boxes;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellevel.boxes.platform.android.impl.view.TinyButton;
import com.wellevel.framework.ui.box.support.types.*;
import com.wellevel.framework.ui.box.widget.ClickableBox;
import com.wellevel.toolkit.gui.base.resource.types.*;
import com.wellevel.ui.client.api.box.*;
import com.wellevel.ui.client.api.panel.BoxContainer;
import com.wellevel.ui.client.api.platform.Image;

import java.util.*;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/** Label, buttons, toggle button, check box, box holder, progress box and picture on the screen. */
public class WidgetsTest extends AppTestBase {

    /**
     * Boxes reported by the click and change listeners, in the order they fired.
     */
    private final List<Box> events = new ArrayList<Box>();

    private final ClickListener clicks = new ClickListener() {
        @Override
        public void onClick(ClickableBox box) {
            events.add(box);
        }
    };

    private static Bitmap bitmap(Drawable drawable) {
        // Returns null for a null drawable, so a cleared image view compares as null; a drawable
        // of any other kind than BitmapDrawable fails the cast.
        return drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
    }

    @Test
    public void labelShowsColouredSizedStyledTextAndReportsClicks() {
        Label label = platform.createLabel();
        label.setText("Hello");
        label.setTextColor(TextColor.RED);
        label.setFontSize(FontSize.BIG);
        label.setTextStyle(TextStyle.BOLD);
        label.setClickListener(clicks);
        TextView text = (TextView) view(show(label));
        assertEquals("Hello", text.getText().toString());
        // translateColor gives the colour int the platform uses for RED.
        assertEquals((int) platform.translateColor(TextColor.RED), text.getCurrentTextColor());
        // BIG is expected to be 20 sp, converted to pixels with the test display's metrics; the
        // 0.01 delta allows for float rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                text.getResources().getDisplayMetrics()), text.getTextSize(), 0.01f);
        // BOLD arrives as a StyleSpan over the five characters of "Hello", not as the view's
        // typeface.
        assertEquals(Typeface.BOLD, ((Spanned) text.getText()).getSpans(0, 5, StyleSpan.class)[0].getStyle());
        text.performClick();
        assertEquals(List.of(label), events);
    }

    @Test
    public void labelMarkupKeepsLineBreaksAndBlankTextClears() {
        Label label = show(platform.createLabel());
        TextView text = (TextView) view(label);
        label.setMarkupEnabled(true);
        label.setText("<b>Big</b> one\nnext");
        // The markup tags are stripped while the newline stays.
        assertEquals("Big one\nnext", text.getText().toString());
        label.setText("  ");
        // Text of only spaces ends up empty.
        assertEquals("", text.getText().toString());
    }

    @Test
    public void buttonShowsTextAndReportsClicks() {
        Button button = platform.createButton(ButtonStyle.NORMAL);
        button.setText("Go");
        button.setClickListener(clicks);
        TextView view = (TextView) view(show(button));
        assertEquals("Go", view.getText().toString());
        view.performClick();
        assertEquals(List.of(button), events);
    }

    @Test
    public void buttonIconSitsBeforeTheLabelSmallWorksAndTinyFails() {
        Button button = platform.createButton(ButtonStyle.SMALL);
        Image home = platform.loadImage("home");
        button.setIcon(home, "Home");
        TextView view = (TextView) view(show(button));
        // The label gets one leading space to part it from the icon, which sits in the left
        // compound drawable (index 0).
        assertEquals(" Home", view.getText().toString());
        assertSame(home.getContent(), bitmap(view.getCompoundDrawables()[0]));
        // A text button in TINY style is refused with a RuntimeException.
        assertThrows(RuntimeException.class, new ThrowingRunnable() {
            @Override
            public void run() {
                platform.createButton(ButtonStyle.TINY);
            }
        });
    }

    @Test
    public void imageButtonsOfEveryStyleShowTheirImageAndReportClicks() {
        for (ButtonStyle style : ButtonStyle.values()) {
            ImageButton button = platform.createImageButton(style);
            Image home = platform.loadImage("home");
            button.setImage(home);
            button.setClickListener(clicks);
            ImageView view = (ImageView) view(show(button));
            assertSame(home.getContent(), bitmap(view.getDrawable()));
            // Only TINY image buttons use the TinyButton view.
            assertEquals(style == ButtonStyle.TINY, view instanceof TinyButton);
            view.performClick();
            // events is not cleared between styles, so only its last entry is checked.
            assertSame(button, events.get(events.size() - 1));
        }
    }

    @Test
    public void toggleButtonKeepsItsStateAndAClickToggles() {
        ToggleButton toggle = show(platform.createToggleButton(ButtonStyle.NORMAL));
        toggle.setChecked(true);
        assertTrue(toggle.isChecked());
        // A click flips the state that was set in code.
        view(toggle).performClick();
        assertFalse(toggle.isChecked());
    }

    @Test
    public void checkBoxReportsEachRealChangeOnce() {
        CheckBox check = show(platform.createCheckBox());
        check.setLabel("Agree");
        check.setChangeListener(new ChangeListener() {
            @Override
            public void onChange(Box box) {
                events.add(box);
            }
        });
        assertEquals("Agree", ((TextView) view(check)).getText().toString());
        check.setChecked(true);
        // Setting the same state again must not report a second change.
        check.setChecked(true);
        idle();
        assertTrue(check.isChecked());
        assertEquals(List.of(check), events);
    }

    @Test
    public void boxHolderIsABlankLineThatHidesAndShows() {
        BoxContainer panel = platform.createBoxPanel();
        Label label = platform.createLabel();
        label.setText("X");
        Holder holder = platform.createBoxHolder();
        panel.addBox(label);
        panel.addBox(holder);
        show(panel);
        TextView slot = (TextView) view(holder);
        // trim() lets the holder's text contain whitespace, as long as it still looks blank.
        assertEquals("", slot.getText().toString().trim());
        assertTrue(slot.getHeight() > 0);
        // The holder takes the height of one line of label text.
        assertEquals(view(label).getHeight(), slot.getHeight());
        holder.setVisible(false);
        // Hiding uses GONE, so the blank line gives up its space.
        assertEquals(View.GONE, slot.getVisibility());
        holder.setVisible(true);
        assertTrue(slot.isShown());
    }

    @Test
    public void progressBoxShowsProgressAgainstItsMaximum() {
        ProgressIndicator progress = show(platform.createProgressBox(50));
        ProgressBar bar = (ProgressBar) view(progress);
        // The maximum passed at creation becomes the bar's max.
        assertEquals(50, bar.getMax());
        progress.setProgress(20);
        assertEquals(20, bar.getProgress());
    }

    @Test
    public void pictureShowsTheImageSetAndNullClearsIt() {
        Picture picture = show(platform.createImageBox());
        ImageView view = (ImageView) view(picture);
        Image home = platform.loadImage("home");
        picture.setImage(home);
        assertSame(home.getContent(), bitmap(view.getDrawable()));
        // null removes the drawable rather than throwing.
        picture.setImage(null);
        assertNull(bitmap(view.getDrawable()));
    }
}
