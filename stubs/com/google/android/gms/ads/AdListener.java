// Stand-in for Google Mobile Ads' ad listener (not served here; no ad server is rebuilt).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
