package com.wellevel.ui.client.api.box;

/**
 * Shows progress towards a maximum.
 */
public interface ProgressIndicator extends Box {

    /**
     * Counts towards the max passed to Platform.createProgressBox.
     */
    void setProgress(int progress);
}
