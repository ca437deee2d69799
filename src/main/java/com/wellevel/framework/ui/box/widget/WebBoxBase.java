package com.wellevel.framework.ui.box.widget;

import com.wellevel.ui.client.api.box.Browser;

/**
 * Base of the web box: it knows its home page.
 */
public abstract class WebBoxBase implements Browser {

    private String homeUrl;

    public WebBoxBase(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    @Override
    public void loadHome() {
        // The home URL is fixed at construction, so loadHome always opens the same URL.
        this.openUrl(this.homeUrl);
    }
}
