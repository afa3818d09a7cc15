/*
 * Application startup that enables vector drawables from resources for AppCompat, starts OneSignal
 * with MyNotificationOpenedHandler for opened notifications, and builds the shared ad extras
 * bundle that each activity's AdRequest hands to the AdMob adapter.
 */
package com.evlavel.Grammar;

import android.app.Application;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.onesignal.OneSignal;
import com.evlavel.Grammar.helper.MyNotificationOpenedHandler;

public class App extends Application {
    /**
     * Built once in onCreate, which runs before any activity, so ad requests never see it null; it
     * gets npa=1 only when the stored consent is non-personalized.
     */
    public static Bundle extras;

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new MyNotificationOpenedHandler(App.this))
                .init();

        // Initlize Admob Networks
        extras = new Bundle();
        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
        if (consentInformation.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED))
            extras.putString("npa", "1");
    }
}
