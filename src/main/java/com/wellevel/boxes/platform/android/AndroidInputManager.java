/*
 * Dismisses the soft keyboard by asking the system input method service to hide input for the
 * window that holds the focused view, through the activity's UI thread.
 */
package com.wellevel.boxes.platform.android;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.wellevel.boxes.main.android.MainClientAndroid;
import com.wellevel.ui.client.api.platform.InputManager;

/**
 * Hides the soft keyboard from the activity's window.
 */
public class AndroidInputManager implements InputManager {

    private MainClientAndroid activity;

    public AndroidInputManager(MainClientAndroid activity) {
        this.activity = activity;
    }

    @Override
    public void hideKeyboard() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = AndroidInputManager.this.activity.getCurrentFocus();
                // With nothing focused, the window's decor view still supplies a window token, so
                // hiding works even when no field holds focus.
                if (view == null) {
                    view = AndroidInputManager.this.activity.getWindow().getDecorView();
                }
                InputMethodManager imm = (InputMethodManager) AndroidInputManager.this.activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
    }
}
