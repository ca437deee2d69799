package com.wellevel.ui.client.api.platform;

import com.wellevel.ui.client.api.panel.Panel;

/**
 * A window over the screen that holds a panel.
 */
public interface Dialog {

    Panel getContent();

    void setContent(Panel content);

    /**
     * Showing adds this dialog to Platform.getDialogs; closing removes it.
     */
    void show();

    void close();
}
