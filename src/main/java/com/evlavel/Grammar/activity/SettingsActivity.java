/*
 * Lets the user tune text-to-speech pitch, speech rate and language, test the voice, and save the
 * choices through Pref. onCreate loads the stored values into two seek bars from 0 to 100 and the
 * language label. showVoices fills a dialog from the Speaker's available locales and records the
 * pick both on the speaker and in the language field. saveOnClick writes the bar positions and
 * language to Pref and closes the screen, while onDestroy destroys the Speaker.
 */
package com.evlavel.Grammar.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.evlavel.Grammar.App;
import com.evlavel.Grammar.R;
import com.evlavel.Grammar.helper.Pref;
import com.evlavel.Grammar.helper.Speaker;
import com.evlavel.Grammar.helper.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsActivity extends AppCompatActivity {


    @BindView(R.id.sb_pitch)
    SeekBar sbPitch;
    @BindView(R.id.sb_speech)
    SeekBar sbSpeech;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Display name of the chosen locale: starts from Pref, is replaced by a dialog pick, and is
     * saved as it stands.
     */
    private String language;
    @BindView(R.id.toolbar_title)
    TextView toolbarText;

    /**
     * Obtained through Speaker.getInstance in onCreate and destroyed in onDestroy; an exception
     * while destroying is only printed.
     */
    private Speaker speaker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        speaker = Speaker.getInstance(getApplicationContext());

        toolbarText.setText(getResources().getString(R.string.action_settings));
        toolbarText.setPaddingRelative(0,0,60,0);
        toolbarText.setPadding(0,0,60,0);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }


        sbPitch.setMax(100);
        // Stored rates are scaled by 100 into bar positions, e.g. a stored pitch of 1.0 gives
        // progress 100 and 0.5 gives 50. Values above 1.0 are capped by setMax(100).
        sbPitch.setProgress((int) (Pref.getPichRate(this) * 100));


        sbSpeech.setMax(100);
        sbSpeech.setProgress((int) (Pref.getSpeechRate(this) * 100));
        init();
        setupAds();
    }

    public void setupAds() {
        adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, App.extras).build());
        adView.setVisibility(View.VISIBLE);
    }

    void init() {
        language = Pref.getLanguage(this);
        // A null stored language leaves the label's layout text in place.
        if (language != null) {
            tvLanguage.setText(language);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            speaker.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // choose language button
    public void chooseLangOnClick(View view) {
        showVoices();
    }

    public void testVoiceOnClick(View view) {
        try {
            // Stops any current speech, then applies the unsaved bar values so the test uses what
            // the user sees, e.g. progress 75 gives a rate of 0.75.
            speaker.pause();
            speaker.setPitch((float) sbPitch.getProgress() / 100);
            speaker.setSpeechRate((float) sbSpeech.getProgress() / 100);
            speaker.speak("This is a sample voice demo", true);
        } catch (Exception e) {
            Toast.makeText(this, "unable to play voice download tts", Toast.LENGTH_SHORT).show();
        }

    }

    public void downloadMoreLangOnClick(View view) {
        try {
            Intent installIntent = new Intent();
            installIntent.setAction(
                    TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        } catch (Exception e) {
            Toast.makeText(this, "Not supported", Toast.LENGTH_SHORT).show();
        }

    }

    public void saveOnClick(View view) {
        // Passes the raw bar positions (0 to 100), not the divided rates that testVoiceOnClick
        // gives the speaker.
        Pref.setPichRate(this, sbPitch.getProgress());
        Pref.setSpeechRate(this, sbSpeech.getProgress());
        // language is still null here if nothing was stored or chosen.
        Pref.setLanguage(this, language);
        Toast.makeText(this, "Setting Saved", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void showVoices() {
        List<Locale> list = new ArrayList<>();
        // With no speaker, the dialog opens with an empty list.
        if (speaker != null)
            list.addAll(speaker.getAvailableLanguages());

        List<String> names = new ArrayList<>();
        // names and list share their indexes, so the dialog position pos maps straight back to its
        // Locale.
        for (Locale loc : list) names.add(Utils.getLanguage(loc));

        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
        builder.setTitle("Languages");

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(SettingsActivity.this,
                android.R.layout.simple_list_item_1, names);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int pos) {
                // The dialog's position selects the Locale, which is applied to the speaker and
                // then stored as its display name.
                Locale language = list.get(pos);
                if (speaker != null)
                    speaker.setLanguage(language);
                SettingsActivity.this.language = Utils.getLanguage(language);
                tvLanguage.setText(SettingsActivity.this.language);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
