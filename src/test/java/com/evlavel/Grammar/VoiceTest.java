/*
 * Robolectric tests of text-to-speech in the reader, the settings screen, Pref and Speaker, run
 * against a shadow engine that offers US English and French. Speaker keeps a static instance, so
 * @Before clears it by reflection and each test gets a new engine; startedEngine then reports a
 * successful init, which must happen before speech or language calls can be checked. The reader
 * first asks for a TTS data check, and the reader helper answers it with the result under test.
 * Rate and pitch are read back from the engine's private parameter bundle.
 */
package com.evlavel.Grammar;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evlavel.Grammar.activity.ReaderActivity;
import com.evlavel.Grammar.activity.SettingsActivity;
import com.evlavel.Grammar.helper.MyDatabase;
import com.evlavel.Grammar.helper.Pref;
import com.evlavel.Grammar.helper.Speaker;
import com.evlavel.Grammar.model.Story;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoiceTest.EngineWithLanguages.class)
public class VoiceTest {

    // Plays a TTS engine that has US English and French voices.
    @Implements(TextToSpeech.class)
    public static class EngineWithLanguages extends ShadowTextToSpeech {
        /**
         * Replaces the shadow's language set, so language lists and matching have two entries to
         * choose from, in this order.
         */
        @Implementation
        protected Set<Locale> getAvailableLanguages() {
            return new LinkedHashSet<>(Arrays.asList(Locale.US, Locale.FRANCE));
        }

        /**
         * Robolectric calls this between tests; delegating to the base shadow clears its static
         * record of the last engine.
         */
        @Resetter
        public static void reset() {
            ShadowTextToSpeech.reset();
        }
    }

    @Before
    public void newSpeaker() {
        // Without this, getInstance would return the engine from an earlier test, and
        // getLastTextToSpeechInstance would not be the engine in use.
        ReflectionHelpers.setStaticField(Speaker.class, "speaker", null);
    }

    private static TextToSpeech startedEngine() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow does not call the init listener on its own, so the test reports SUCCESS by
        // hand.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    private static float param(TextToSpeech tts, String key) {
        // TextToSpeech keeps rate and pitch in mParams as ints times 100; dividing by 100f gives
        // back the float, so a stored 70 reads as 0.7.
        return ReflectionHelpers.<android.os.Bundle>getField(tts, "mParams").getInt(key) / 100f;
    }

    private static ActivityController<ReaderActivity> reader(int resultOfCheck) {
        // The second stored Nouns story, Plural nouns, whose text starts with HTML tags.
        Story story = new MyDatabase(RuntimeEnvironment.getApplication()).getCategoryStories("Nouns").get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class).putExtra("story", story);
        ActivityController<ReaderActivity> controller = Robolectric.buildActivity(ReaderActivity.class, intent).setup();
        ReaderActivity activity = controller.get();
        // On create the reader starts a TTS data check for a result; answering with resultOfCheck
        // decides whether speech is set up or the install screen is opened.
        Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        shadowOf(activity).receiveResult(check, resultOfCheck, null);
        return controller;
    }

    @Test
    public void playReadsTitleThenTextWithSavedVoiceAndStops() {
        // Pref takes progress values: 70 and 120 should reach the engine as rate 0.7 and pitch
        // 1.2.
        Pref.setSpeechRate(RuntimeEnvironment.getApplication(), 70);
        Pref.setPichRate(RuntimeEnvironment.getApplication(), 120);
        Pref.setLanguage(RuntimeEnvironment.getApplication(), Locale.FRANCE.getDisplayName());
        ActivityController<ReaderActivity> controller = reader(TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        ReaderActivity activity = controller.get();
        TextToSpeech tts = startedEngine();
        Button play = activity.findViewById(R.id.playBtn);

        play.performClick();
        // Title and story are spoken as separate utterances, title first, and the spoken story
        // still contains its HTML tags.
        assertEquals("Plural nouns", shadowOf(tts).getSpokenTextList().get(0));
        assertTrue(shadowOf(tts).getSpokenTextList().get(1).startsWith("<p>Most nouns add <b>-s</b>"));
        assertEquals(0.7f, param(tts, TextToSpeech.Engine.KEY_PARAM_RATE), 0.001f);
        assertEquals(1.2f, param(tts, TextToSpeech.Engine.KEY_PARAM_PITCH), 0.001f);
        assertEquals(Locale.FRANCE, shadowOf(tts).getCurrentLanguage());
        // While it speaks, the button reads Stop; a second click stops the engine and sets the
        // text back to Play.
        assertEquals("Stop", play.getText().toString());
        assertFalse(shadowOf(tts).isStopped());

        play.performClick();
        assertTrue(shadowOf(tts).isStopped());
        assertEquals("Play", play.getText().toString());

        play.performClick();
        // Pausing the reader while it speaks must stop the speech and reset the button.
        controller.pause();
        assertEquals("Play", play.getText().toString());
        assertTrue(shadowOf(tts).isStopped());
    }

    @Test
    public void missingVoiceDataOpensTheInstallScreen() {
        ReaderActivity activity = reader(TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL).get();
        // With CHECK_VOICE_DATA_FAIL the reader opens the engine's install screen instead.
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsChooseTestAndSaveTheVoice() {
        Pref.setSpeechRate(RuntimeEnvironment.getApplication(), 50);
        Pref.setPichRate(RuntimeEnvironment.getApplication(), 80);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        TextToSpeech tts = startedEngine();
        SeekBar pitch = activity.findViewById(R.id.sb_pitch);
        SeekBar speech = activity.findViewById(R.id.sb_speech);
        // The seek bars open at the saved progress, 80 and 50, not at the defaults.
        assertEquals(80, pitch.getProgress());
        assertEquals(50, speech.getProgress());

        activity.chooseLangOnClick(null);
        // Item 1 of the language dialog is French, second in the shadow's set; choosing it sets
        // the engine language at once.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(Locale.FRANCE, shadowOf(tts).getCurrentLanguage());
        TextView language = activity.findViewById(R.id.tv_language);
        assertEquals(Locale.FRANCE.getDisplayName(), language.getText().toString());

        pitch.setProgress(30);
        speech.setProgress(40);
        // The voice test uses the current seek bar positions, 30 and 40, as pitch 0.3 and rate
        // 0.4, before anything is saved.
        activity.testVoiceOnClick(null);
        assertEquals("This is a sample voice demo", shadowOf(tts).getLastSpokenText());
        assertEquals(0.3f, param(tts, TextToSpeech.Engine.KEY_PARAM_PITCH), 0.001f);
        assertEquals(0.4f, param(tts, TextToSpeech.Engine.KEY_PARAM_RATE), 0.001f);

        activity.downloadMoreLangOnClick(null);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).getNextStartedActivity().getAction());

        // Saving stores pitch, rate and the language display name, shows a toast and finishes the
        // screen.
        activity.saveOnClick(null);
        assertEquals("Setting Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(0.3f, Pref.getPichRate(activity), 0.001f);
        assertEquals(0.4f, Pref.getSpeechRate(activity), 0.001f);
        assertEquals(Locale.FRANCE.getDisplayName(), Pref.getLanguage(activity));

        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(Locale.FRANCE.getDisplayName(), ((TextView) reopened.findViewById(R.id.tv_language)).getText().toString());
    }

    @Test
    public void prefStoresProgressAsFractionsWithDefaults() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // With nothing saved, rate and pitch default to 1.0 and the language is null.
        assertEquals(1.0f, Pref.getSpeechRate(context), 0f);
        assertEquals(1.0f, Pref.getPichRate(context), 0f);
        assertNull(Pref.getLanguage(context));
        Pref.setSpeechRate(context, 150);
        // Progress is stored over 100, so 150 gives 1.5 and 5 gives 0.05; values above 100 are
        // kept as they are.
        Pref.setPichRate(context, 5);
        assertEquals(1.5f, Pref.getSpeechRate(context), 0f);
        assertEquals(0.05f, Pref.getPichRate(context), 0f);
    }

    @Test
    public void speakerSplitsAtPeriodsAndKeepsUsEnglishWithoutASavedMatch() {
        Speaker speaker = Speaker.getInstance(RuntimeEnvironment.getApplication());
        TextToSpeech tts = startedEngine();
        speaker.speak("Hi. Bye.");
        // Speaker splits at each period and drops it, so "Hi. Bye." becomes "Hi" and " Bye",
        // keeping the leading space.
        assertEquals(Arrays.asList("Hi", " Bye"), shadowOf(tts).getSpokenTextList());
        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());

        // A saved name that matches no available language's display name leaves the engine on US
        // English.
        Pref.setLanguage(RuntimeEnvironment.getApplication(), "Klingon");
        speaker.speak("Still English");
        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
    }
}
