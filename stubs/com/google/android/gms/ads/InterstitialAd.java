// Stand-in for Google Mobile Ads' full-screen ad (not served here; no ad server is rebuilt).
// It counts as loaded once loadAd had a request, and show() tells its listener that the ad closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = request != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Closes at once here; the library displays a full-screen ad first.
     */
    public void show() {
        loaded = false;
        if (adListener != null)
            adListener.onAdClosed();
    }
}
