/*
 * Keeps a fixed maximum and the latest progress, storing each new value before notifying the
 * subclass through a hook.
 */
package com.wellevel.toolkit.gui.base.widget;

import com.wellevel.ui.client.api.box.ProgressIndicator;

/**
 * Base of the progress box: keeps the maximum and the progress.
 */
public abstract class AbstractProgressBox implements ProgressIndicator {

    private int max;
    private int progress = 0;

    public AbstractProgressBox(int max) {
        this.max = max;
    }

    public int getMax() {
        return this.max;
    }

    public int getProgress() {
        return this.progress;
    }

    @Override
    public void setProgress(int progress) {
        // No clamping: a value above max or below 0 is stored and passed on as given.
        this.progress = progress;
        this.onProgressChanged(progress);
    }

    protected abstract void onProgressChanged(int value);
}
