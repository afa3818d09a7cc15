// Stand-in for Google Mobile Ads' banner view (not served here; no ad server is rebuilt).
// It is a plain View so that layouts hold it; a load request shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the library fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
