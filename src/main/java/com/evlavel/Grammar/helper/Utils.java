/*
 * Two static helpers: one puts a window into sticky immersive mode, the other turns a Locale into
 * its display name.
 */
package com.evlavel.Grammar.helper;

import android.app.Activity;
import android.view.View;

import java.util.Locale;

public class Utils {

    // Hides the system bars so that the reader fills the screen; a swipe from the edge shows them.
    public static void hideControlls(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    // The name under which a voice language is listed, saved in Pref and matched again by Speaker.
    public static String getLanguage(Locale locale) {
        // The name is worded in the device's default locale, so a saved name can stop matching
        // after the system language changes.
        return locale.getDisplayName();
    }
}
