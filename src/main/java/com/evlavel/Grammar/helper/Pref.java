/*
 * Stores reader settings in the app's default SharedPreferences: speech rate, pitch, the
 * text-to-speech language and a rating flag.
 */
package com.evlavel.Grammar.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Pref {

    public static SharedPreferences getPref(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void setSpeechRate(Context context, int pogres) {
        SharedPreferences.Editor editor = Pref.getPref(context).edit();
        // Progress is scaled to a factor, e.g. 150 becomes 1.5f and 100 becomes 1.0f, which is
        // also the default read back when nothing was saved.
        float value = (float) pogres/100;
        editor.putFloat("speech_rate", value);
        // commit writes synchronously, while setRating uses apply, which writes in the background.
        editor.commit();
    }

    public static float getSpeechRate(Context context) {
        return Pref.getPref(context).getFloat("speech_rate", 1.0f);
    }

    public static void setPichRate(Context context, int pogres) {
        SharedPreferences.Editor editor = getPref(context).edit();
        float value = (float) pogres / 100;
        editor.putFloat("pich_rate", value);
        editor.commit();
    }

    public static float getPichRate(Context context) {
        return getPref(context).getFloat("pich_rate", 1.0f);
    }

    public static void setLanguage(Context context, String l) {
       getPref(context).edit().putString("lang", l).commit();
    }

    public static String getLanguage(Context context) {
        // Null until a language has been saved.
        return getPref(context).getString("lang", null);
    }

    public static boolean getRating(Context context)
    {
        return getPref(context).getBoolean("rate", false);
    }

    public static void setRating(Context context, boolean rate)
    {
        getPref(context).edit().putBoolean("rate", rate).apply();
    }

}
