/*
 * An embedded browser: a row with home, back and forward image buttons above a WebView, arranged
 * in a vertical BoxLayout. Every page load, whether from openUrl or from a link inside the page,
 * goes through navigate. navigate either hands #EXT_LINK URLs to platform.openLink or loads the
 * URL and keeps its own history list. Back and forward look up currentUrl in that list and reload
 * a neighbour without changing the list. The buttons are enabled from the current URL's position
 * in it.
 */
package com.wellevel.boxes.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.wellevel.boxes.platform.android.AndroidPlatform;
import com.wellevel.boxes.client.android.ui.panel.BoxLayout;
import com.wellevel.boxes.client.android.ui.panel.ColumnPanel;
import com.wellevel.framework.ui.box.layout.BorderLayout;
import com.wellevel.framework.ui.box.support.types.ButtonStyle;
import com.wellevel.framework.ui.box.support.types.ClickListener;
import com.wellevel.framework.ui.box.support.types.Orientation;
import com.wellevel.framework.ui.box.widget.ClickableBox;
import com.wellevel.framework.ui.box.widget.WebBoxBase;

/**
 * Listens to its own three navigation buttons; onClick tells them apart by identity.
 */
public class WebBox extends WebBoxBase implements ClickListener {

    @Override
    public Object getNativeView() {
        // Visibility, repaint, enabled state and focus go to the outer layout, so they cover the
        // button row and the page together.
        return this.layout.getView();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.layout.setVisible(visible);
    }

    @Override
    public void repaint() {
        this.layout.repaint();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.layout.setEnabled(enabled);
    }

    @Override
    public void requestFocus() {
        this.layout.requestFocus();
    }

    private AndroidPlatform platform;
    private ImageButtonBox homeButton;
    private ImageButtonBox backButton;
    private ImageButtonBox forwardButton;
    private WebView webView;
    private BoxLayout layout;
    /**
     * URL last loaded by navigate. It stays unchanged when a link is handed to openLink or when
     * loadUrl throws.
     */
    private String currentUrl;
    /**
     * Visited URLs, oldest first. Back and forward move by indexOf(currentUrl), which finds the
     * first occurrence if a URL appears more than once.
     */
    private ArrayList<String> history;

    public WebBox(final AndroidPlatform platform, final Activity activity,
            final Context context, final String homeUrl) {
        super(homeUrl);

        platform.releaseResources();
        this.platform = platform;
        this.currentUrl = null;
        this.history = new ArrayList<String>();

        this.layout = new BoxLayout(platform, context,
                Orientation.VERTICAL);
        ColumnPanel navPanel = new ColumnPanel(platform, context,
                3);
        this.layout.addBox(navPanel, BorderLayout.Position.TOP);

        this.homeButton = new ImageButtonBox(platform, activity, context,
                ButtonStyle.NORMAL);
        this.homeButton.setImage(platform.loadImage("home"));
        this.homeButton.setClickListener(this);
        navPanel.addBox(this.homeButton);

        this.backButton = new ImageButtonBox(platform, activity, context,
                ButtonStyle.NORMAL);
        this.backButton.setImage(platform.loadImage("arrow_left"));
        this.backButton.setClickListener(this);
        // Back and forward start disabled. updateNavButtons enables them only once history has at
        // least two entries.
        this.backButton.setEnabled(false);
        navPanel.addBox(this.backButton);

        this.forwardButton = new ImageButtonBox(platform, activity, context,
                ButtonStyle.NORMAL);
        this.forwardButton.setImage(platform.loadImage("arrow_right"));
        this.forwardButton.setClickListener(this);
        this.forwardButton.setEnabled(false);
        navPanel.addBox(this.forwardButton);

        this.webView = new WebView(context);
        LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        this.webView.setLayoutParams(viewLayoutParams);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.layout.addView(this.webView, BorderLayout.Position.CENTER);

        // Every link clicked in the page is routed through navigate, so it is recorded in history.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                navigate(url, true);
                // Returning true stops the WebView from loading the URL itself. The WebView's
                // loadUrl call inside navigate does not pass back through
                // shouldOverrideUrlLoading.
                return true;
            }
        });
    }

    @Override
    public void openUrl(final String url) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // navigate hands its own Runnable to runOnUiThread too, so this call goes through
                // that method twice.
                navigate(url, true);
            }
        });
    }

    @Override
    public void onClick(ClickableBox button) {

        if (button == this.homeButton)
            this.goHome();
        else if (button == this.backButton)
            this.goBack();
        else if (button == this.forwardButton)
            this.goForward();
    }

    private void goHome() {

        // Clears the whole history, including back and forward entries, before loadHome, which is
        // inherited from the base class.
        this.history.clear();
        this.loadHome();
    }

    private void goBack() {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Steps back without changing history. For [A, B, C] with C current, index 2 loads
                // B. At index 0, or at -1 when currentUrl is not in the list, get throws, the
                // exception is ignored, and nothing happens.
                int index = WebBox.this.history.indexOf(WebBox.this.currentUrl);
                try {
                    String newUrl = WebBox.this.history.get(index - 1);
                    navigate(newUrl, false);
                } catch (Exception e) {
                }
            }
        });
    }

    private void goForward() {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Steps forward without changing history. For [A, B, C] with A current, B is
                // loaded. At the last index, get(size) throws and the click is ignored.
                int index = WebBox.this.history.indexOf(WebBox.this.currentUrl);
                try {
                    String newUrl = WebBox.this.history.get(index + 1);
                    navigate(newUrl, false);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * newUrl is true for fresh navigation, which records the URL in history, and false for back
     * and forward, which only move within it.
     */
    private void navigate(final String url, final boolean newUrl) {

        this.platform.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Links tagged with #EXT_LINK are opened outside the web view.
                if (url.endsWith("#EXT_LINK")) {
                    // replace removes every occurrence of the tag, not just the trailing one,
                    // before platform.openLink gets the URL.
                    WebBox.this.platform.openLink(url.replace("#EXT_LINK", ""));
                }
                else {
                    try {
                        WebBox.this.webView.loadUrl(url);
                        if (newUrl) {
                            // Drop the forward history before recording the new page.
                            int historySize = WebBox.this.history.size();
                            if (historySize > 0) {
                                int index = WebBox.this.history
                                        .indexOf(WebBox.this.currentUrl);
                                if (index >= 0 && index < historySize - 1) {
                                    for (int i = historySize - 1; i > index; i--)
                                        WebBox.this.history.remove(i);
                                }
                            }
                            // Appends unless the URL's first occurrence is already the last entry,
                            // so reloading the last page adds nothing. A URL seen earlier is
                            // appended again: from [A, B], opening A gives [A, B, A].
                            if (WebBox.this.history.size() == 0
                                    || WebBox.this.history.indexOf(url) != WebBox.this.history
                                            .size() - 1)
                                WebBox.this.history.add(url);
                        }
                        WebBox.this.currentUrl = url;
                        // Runs for both fresh and back/forward navigation, so the buttons always
                        // reflect currentUrl's position.
                        WebBox.this.updateNavButtons(url);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    private void updateNavButtons(String url) {

        // With fewer than two entries there is nowhere to move, so both buttons are disabled.
        if (this.history.size() < 2) {
            this.backButton.setEnabled(false);
            this.forwardButton.setEnabled(false);
        }
        else {
            int index = this.history.indexOf(url);
            // index comes from indexOf, the first occurrence. For [A, B, C] at B, back and forward
            // are both enabled; at C, only back is.
            this.backButton.setEnabled(index > 0);
            this.forwardButton.setEnabled(index >= 0 && index < this.history.size() - 1);
        }
    }

}
