/*
 * Wraps an Android Spinner as a framework choice box. The spinner is fed by an ArrayAdapter of
 * Item objects that pair a value with a label. Adding, clearing, selecting, visibility, enabled
 * state and focus are wrapped in Runnables handed to platform.runOnUiThread. getSelectedValue
 * reads the spinner directly. Selection changes are reported to the framework ChangeListener,
 * which then reads the value back through getSelectedValue.
 */
package com.wellevel.boxes.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.framework.ui.box.support.types.ChangeListener;
import com.wellevel.framework.ui.box.widget.ChoiceBoxBase;

public class SpinnerBox extends ChoiceBoxBase {

    @Override
    public Object getNativeView() {
        // Returns the spinner itself; this class has no getView method.
        return this.spinner;
    }

    private AndroidPlatform platform;
    private Spinner spinner;
    private ArrayAdapter<Item> adapter;

    /**
     * Takes the context before the activity, the reverse of the other boxes' parameter order.
     */
    public SpinnerBox(AndroidPlatform platform,
            Context context, Activity activity) {

        platform.releaseResources();
        this.platform = platform;
        this.spinner = new Spinner(context);
        // ArrayAdapter shows each element's toString(), so the text of each row comes from Item.
        // The adapter is built with the activity, while the spinner uses the context.
        this.adapter = new ArrayAdapter<Item>(activity,
                android.R.layout.simple_spinner_item);
        this.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner.setAdapter(this.adapter);
        this.spinner.setSoundEffectsEnabled(false);
    }

    @Override
    public void addItem(final Object value, final String label) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                Item item = new Item(value, label);
                SpinnerBox.this.adapter.add(item);
            }
        });
    }

    @Override
    public void clearItems() {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                SpinnerBox.this.adapter.clear();
            }
        });
    }

    @Override
    public void select(final Object value) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Linear search, and the first match wins, so with duplicate values the earliest
                // item is chosen. The == test also matches a null value, and equals handles the
                // rest; for example, select(null) picks the first item whose value is null. If
                // nothing matches, the current selection is left as it is.
                for (int i = 0; i < SpinnerBox.this.adapter.getCount(); i++) {
                    Item item = SpinnerBox.this.adapter.getItem(i);
                    if (item.getValue() == value
                            || (item.getValue() != null && item.getValue().equals(value))) {
                        SpinnerBox.this.spinner.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public Object getSelectedValue() {

        // getSelectedItem is null when there is no selection, for example after clearItems, and
        // getSelectedValue then returns null.
        Item item = (Item) this.spinner.getSelectedItem();
        return item == null ? null : item.getValue();
    }

    @Override
    public void setVisible(final Boolean visible) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                SpinnerBox.this.spinner.setVisibility(visible ? View.VISIBLE
                        : View.GONE);
            }
        });
    }

    @Override
    public void setEnabled(final Boolean enabled) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                SpinnerBox.this.spinner.setEnabled(enabled);
            }
        });
    }

    @Override
    public void repaint() {

        this.spinner.postInvalidate();
    }

    @Override
    public void requestFocus() {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                SpinnerBox.this.spinner.requestFocus();
            }
        });
    }

    @Override
    public void setChangeListener(final ChangeListener listener) {

        // Android also calls onItemSelected for selection changes made in code, such as
        // setSelection in select(), once the spinner processes them.
        this.spinner
                .setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                            View view, int position, long id) {

                        listener.onChange(SpinnerBox.this);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                        // Reports "nothing selected" the same way, so listeners must call
                        // getSelectedValue, which returns null in that case.
                        listener.onChange(SpinnerBox.this);
                    }

                });
    }

}
