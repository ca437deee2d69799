// Stand-in for the ad network's SDK: ad services are not rebuilt here.
package com.facebook.ads;

import android.content.Context;

/**
 * Full-screen ad with no network behind it: loading makes a blank ad ready at once, and showing
 * it reports displayed then dismissed.
 */
public class InterstitialAd implements Ad {

    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        this.loaded = true;
        if (this.listener != null) {
            // Reports loaded synchronously here; the real SDK calls back later, after a network
            // request.
            this.listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return this.loaded;
    }

    public void show() {
        if (!this.loaded) {
            return;
        }
        this.loaded = false;
        if (this.listener != null) {
            this.listener.onInterstitialDisplayed(this);
            this.listener.onInterstitialDismissed(this);
        }
    }
}
