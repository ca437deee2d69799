/*
 * A date field built from a text field and a picker button in a horizontal LinearLayout. The text
 * can be changed only through a DatePickerDialog: an input filter blocks typing and deletion.
 * setDateText briefly swaps in the text field's original filters to write the chosen date.
 * Touching the field or pressing the button opens the dialog, seeded from the current text.
 * getDate parses the text back with DateFormatter each time it is called.
 */
package com.wellevel.boxes.ui.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.common.util.time.format.DateFormatter;
import com.wellevel.framework.ui.box.widget.DateBoxBase;

public class DateFieldBox extends DateBoxBase {

    @Override
    public Object getNativeView() {
        return this.getView();
    }

    private AndroidPlatform platform;
    private Activity activity;
    private LinearLayout container;
    private EditText editText;
    private ImageButton pickButton;
    /**
     * The text field's filters before the blocking filter was installed. setDateText puts them
     * back while it writes a picked date.
     */
    private InputFilter[] originalFilters;
    private InputFilter[] dateFilters;
    private DatePickerDialog datePicker;

    public DateFieldBox(AndroidPlatform platform, Activity activity,
            Context context) {
        platform.releaseResources();
        this.platform = platform;
        this.activity = activity;
        this.datePicker = null;

        this.container = new LinearLayout(context);
        this.container
                .setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        this.editText = new EditText(context);
        this.editText.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
        this.originalFilters = this.editText.getFilters();
        // Rejects typed input; the text is only set through the date picker.
        this.dateFilters = new InputFilter[] { new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                    Spanned dest, int dstart, int dend) {

                // Insertions (non-empty source) are replaced by "", and deletions (empty source)
                // return the text being removed, so nothing changes. For example, a backspace on
                // "ab" gives source "", dstart 1, dend 2, and returns "b", which keeps "ab" as it
                // was.
                return (source.length() < 1) ? dest.subSequence(dstart, dend) : "";
            }

        } };
        this.editText.setFilters(dateFilters);
        // Weight 1 gives the text field all width left over after the weight-0 picker button.
        this.editText.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // Returning true consumes every touch, so the field never handles touches itself. Both
        // DOWN and UP call showDatePicker; its isShowing check stops the second call from opening
        // another dialog.
        this.editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                DateFieldBox.this.showDatePicker();
                return true;
            }
        });
        this.editText.setSoundEffectsEnabled(false);

        this.container.addView(this.editText);

        this.pickButton = new ImageButton(context);
        // The loaded image's content must be a Bitmap, the same cast ButtonBox and ImageButtonBox
        // make.
        this.pickButton
                .setImageBitmap((Bitmap) platform.loadImage("pick_date")
                        .getContent());
        this.pickButton.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));
        this.pickButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                DateFieldBox.this.showDatePicker();
            }
        });
        this.pickButton.setSoundEffectsEnabled(false);

        this.container.addView(this.pickButton);
    }

    private void showDatePicker() {

        // A new dialog is made each time unless one is already on screen.
        if (this.datePicker == null || !this.datePicker.isShowing()) {
            this.editText.requestFocus();

            Date initialDate = null;
            // An empty field opens the dialog at today's date.
            if (this.editText.getText().length() == 0) {
                initialDate = new Date();
            }
            else {
                initialDate = DateFormatter.parse(this.editText.getText()
                        .toString());
            }
            Calendar calendar = Calendar.getInstance();
            // If parsing gives null, the calendar keeps its current date and time, so the dialog
            // opens at today.
            if (initialDate != null)
                calendar.setTime(initialDate);

            int initialYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based (January is 0), the same convention DatePickerDialog
            // uses, so the value is passed on unchanged.
            int initialMonth = calendar.get(Calendar.MONTH);
            int initialDay = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker picker, int year, int month,
                        int day) {

                    // Starts from the current moment and sets only year, month and day, so the
                    // time of day in the formatted Date is when the user picked it.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    Date date = calendar.getTime();
                    DateFieldBox.this.setDateText(DateFormatter.format(date));
                }
            };

            this.datePicker = new DatePickerDialog(this.activity, listener,
                    initialYear, initialMonth, initialDay);
            this.datePicker.show();
        }
    }

    /**
     * TextView.setText runs the text through the field's input filters. With the blocking filter
     * in place the picked date would be rejected, so it is lifted for the call and restored
     * straight after.
     */
    private void setDateText(final String text) {

        this.editText.setFilters(this.originalFilters);
        this.editText.setText(text);
        this.editText.setFilters(this.dateFilters);
    }

    @Override
    public Date getDate() {

        // Parses the text on each call; what an empty field returns is up to DateFormatter.parse.
        return DateFormatter.parse(
                this.editText.getText().toString());
    }

    public View getView() {

        return this.container;
    }

    @Override
    public void setVisible(final Boolean visible) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                DateFieldBox.this.container.setVisibility(visible ? View.VISIBLE
                        : View.GONE);
            }
        });
    }

    @Override
    public void repaint() {

        // postInvalidate may be called from threads other than the UI thread.
        this.container.postInvalidate();
    }

    @Override
    public void setEnabled(final Boolean enabled) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Both are disabled; a disabled text field gets no touch listener calls, so
                // neither opens the picker.
                DateFieldBox.this.editText.setEnabled(enabled);
                DateFieldBox.this.pickButton.setEnabled(enabled);
            }
        });
    }

    @Override
    public void requestFocus() {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Focus is requested on the container, not the text field.
                DateFieldBox.this.container.requestFocus();
            }
        });
    }
}
