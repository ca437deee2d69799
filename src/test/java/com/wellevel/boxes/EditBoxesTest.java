/*
 * Creates each editing box through the platform, puts it on screen, then acts as a user would:
 * touching views, typing into the underlying EditText, clicking buttons and dialogs, and pressing
 * Enter. Listeners record into the shared events list, which each test checks for exactly the
 * boxes or values it expects. Helpers reach into the native view tree. child takes the EditText at
 * an index inside a box's ViewGroup, type appends text as a keystroke does, and dialogs counts the
 * dialogs shown so far.
 */
package com.wellevel.boxes;

import static org.junit.Assert.*;
import static java.util.Calendar.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsSpinner;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellevel.toolkit.gui.base.widget.listener.EnterListener;
import com.wellevel.toolkit.gui.base.widget.listener.TextChangeListener;
import com.wellevel.framework.ui.box.support.types.ChangeListener;
import com.wellevel.ui.client.api.box.*;

import java.util.*;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.robolectric.shadows.ShadowDialog;

/** Date field, multi-line and single-line edits, radio group and spinner used as a user would. */
public class EditBoxesTest extends AppTestBase {

    /**
     * New for each test, since JUnit makes a new instance per test; holds boxes from text and
     * Enter listeners, or values from the spinner listener.
     */
    private final List<Object> events = new ArrayList<Object>();

    /**
     * Records the box itself, so a test can check which box reported and how many times.
     */
    private final TextChangeListener changes = new TextChangeListener() {
        @Override
        public void onTextChange(Box box) {
            events.add(box);
        }
    };

    private static EditText child(Box box, int index) {
        return (EditText) ((ViewGroup) view(box)).getChildAt(index);
    }

    /**
     * Appends to the Editable as typing would, so any length filter and text watchers run; it
     * returns what the view then holds, which may be shorter than asked.
     */
    private static String type(EditText edit, String text) {
        edit.getText().append(text);
        return edit.getText().toString();
    }

    private static int dialogs() {
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void dateFieldTouchOpensOnePickerFromTodayAndShowsThePickedDay() {
        DateField field = show(platform.createDateField());
        // No date until the user picks one.
        assertNull(field.getDate());
        touch(child(field, 0));
        assertEquals(1, dialogs());
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        Calendar today = getInstance();
        assertEquals(today.get(YEAR), picker.getYear());
        assertEquals(today.get(MONTH), picker.getMonth());
        assertEquals(today.get(DAY_OF_MONTH), picker.getDayOfMonth());
        // A leap day checks that the picked day survives both the text format and the Date
        // conversion.
        picker.updateDate(2024, FEBRUARY, 29);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Shown as year-month-day with zero padding.
        assertEquals("2024-02-29", child(field, 0).getText().toString());
        assertEquals(new GregorianCalendar(2024, FEBRUARY, 29).getTime(), field.getDate());
    }

    @Test
    public void dateFieldRefusesTypingOpensNoSecondPickerAndNoneWhenDisabled() {
        DateField field = show(platform.createDateField());
        EditText text = child(field, 0);
        View button = ((ViewGroup) view(field)).getChildAt(1);
        // Typed text is refused, so the field stays empty.
        assertEquals("", type(text, "2024-01-01"));
        touch(button);
        touch(text);
        // Touching the button and then the text while a picker is open must still leave only one
        // dialog.
        assertEquals(1, dialogs());
        ShadowDialog.getLatestDialog().dismiss();
        // Once the field is disabled, neither view may open a picker, so the count stays at the
        // one dialog already shown.
        field.setEnabled(false);
        touch(text);
        touch(button);
        assertEquals(1, dialogs());
    }

    @Test
    public void multiLineEditKeepsTextReportsEditsAndCutsAtMaxLength() {
        MultiLineEdit edit = show(platform.createMultiLineEdit());
        edit.setText("one\ntwo");
        assertEquals("one\ntwo", edit.getText());
        // The listener is set after setText so that the initial text produces no event.
        edit.setTextChangeListener(changes);
        edit.setMaxLength(10);
        // With a limit of 10, the 7 characters of "one\ntwo" leave room for 3 of " three", giving
        // "one\ntwo th".
        assertEquals("one\ntwo th", type(child(edit, 0), " three"));
        // One append gives exactly one event.
        assertEquals(List.of(edit), events);
        edit.setVisible(false);
        // Hidden boxes become GONE and take no layout space.
        assertEquals(View.GONE, view(edit).getVisibility());
        RuntimeException thrown = assertThrows(RuntimeException.class, new ThrowingRunnable() {
            @Override
            public void run() {
                edit.setEnterListener(null);
            }
        });
        assertEquals("not implemented", thrown.getMessage());
    }

    @Test
    public void singleLineEditMasksInputAndReportsOnlyTyping() {
        SingleLineEdit edit = show(platform.createSingleLineEdit());
        EditText text = (EditText) view(edit);
        // The mask keeps only the variation bits, so the password variation is checked apart from
        // the text class.
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, text.getInputType() & InputType.TYPE_MASK_VARIATION);
        assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);
        edit.setTextChangeListener(changes);
        edit.setText("secret");
        assertEquals("secret", edit.getText());
        // Setting text from code reports nothing; only typing does.
        assertTrue(events.isEmpty());
        edit.setMaxLength(8);
        // With a limit of 8, "secret" plus "123" keeps two of the three digits.
        assertEquals("secret12", type(text, "123"));
        assertEquals(List.of(edit), events);
    }

    @Test
    public void boxesDisabledFromAWorkerThreadChangeOnlyOnTheUiThread() throws Exception {
        MultiLineEdit multi = show(platform.createMultiLineEdit());
        final List<Box> boxes = List.of(show(platform.createSingleLineEdit()), multi,
                show(platform.createLabel()), show(platform.createImageBox()));
        // For the multi-line edit the EditText is its first child, not its outer view.
        List<View> views = List.of(view(boxes.get(0)), child(multi, 0), view(boxes.get(2)), view(boxes.get(3)));
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                for (Box box : boxes)
                    box.setEnabled(false);
            }
        });
        worker.start();
        // join makes sure the worker has made every call before the checks.
        worker.join();
        // Still enabled: the changes were posted to the main looper, not applied on the worker
        // thread.
        for (View v : views)
            assertTrue(v.isEnabled());
        // Running the looper applies the posted changes.
        idle();
        for (View v : views)
            assertFalse(v.isEnabled());
    }

    @Test
    public void singleLineEditEnterRunsTheHandlerAndHidesTheKeyboard() {
        SingleLineEdit edit = show(platform.createSingleLineEdit());
        edit.setEnterListener(new EnterListener() {
            @Override
            public void onEnter(Box box) {
                events.add(box);
            }
        });
        EditText text = (EditText) view(edit);
        text.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard must be showing so the test can see Enter hide it.
        keyboard.showSoftInput(text, 0);
        // True means the Enter key was handled.
        assertTrue(text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertEquals(List.of(edit), events);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void radioGroupClickSelectsAgainClearsAndValuesSetTheCheck() {
        RadioGroup group = platform.createRadioGroup();
        for (String value : new String[] {"a", "b", "c"}) {
            // Every option gets the same image; only the values matter here.
            group.addOption(value, platform.loadImage("home"));
        }
        ViewGroup view = (ViewGroup) view(show(group));
        // The test reaches option b's button at child 3 and option c's at child 6, three views
        // apart per option.
        RadioButton b = (RadioButton) view.getChildAt(3);
        b.performClick();
        assertEquals("b", group.getSelectedValue());
        // Clicking the checked option again clears the selection.
        b.performClick();
        assertNull(group.getSelectedValue());
        assertFalse(b.isChecked());
        group.setSelectedValue("c");
        assertTrue(((RadioButton) view.getChildAt(6)).isChecked());
        // A value that no option holds leaves nothing selected.
        group.setSelectedValue("z");
        assertNull(group.getSelectedValue());
    }

    @Test
    public void spinnerShowsLabelsSelectsAndReportsChanges() {
        Spinner box = platform.createSpinner();
        box.addItem(1, "One");
        box.addItem(2, "Two");
        box.setChangeListener(new ChangeListener() {
            @Override
            public void onChange(Box changed) {
                events.add(((Spinner) changed).getSelectedValue());
            }
        });
        AbsSpinner spinner = (AbsSpinner) view(show(box));
        // The first item added starts selected and is shown by its label.
        assertEquals("One", ((TextView) spinner.getSelectedView()).getText().toString());
        box.select(2);
        // select takes the value, not the label or the position.
        assertEquals(2, box.getSelectedValue());
        // A selection made in the native view reaches the listener once the looper runs, which
        // reports value 1.
        spinner.setSelection(0);
        idle();
        assertEquals(1, events.get(events.size() - 1));
        box.clearItems();
        idle();
        // After clearing, no value is selected.
        assertNull(box.getSelectedValue());
    }
}
