/*
 * Shows one Story passed in the launching Intent: its image, HTML-styled title and text, a
 * favourite toggle stored in MyDatabase, sharing, and text-to-speech playback. onCreate binds
 * views, reads the story, then runs fillData, checkTTS and setupAds in that order. The TTS check
 * answers through onActivityResult, the only place speaker is assigned. isPlaying tracks the play
 * button and is reset in onPause so speech stops when the screen is left. Choosing settings shows
 * the interstitial first when one is loaded, and closing it then opens SettingsActivity.
 */
package com.evlavel.Grammar.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.evlavel.Grammar.App;
import com.evlavel.Grammar.R;
import com.evlavel.Grammar.helper.MyDatabase;
import com.evlavel.Grammar.helper.Speaker;
import com.evlavel.Grammar.helper.Utils;
import com.evlavel.Grammar.model.Story;

import java.io.IOException;
import java.io.InputStream;

public class ReaderActivity extends AppCompatActivity {
    // TTS object
    Speaker speaker;
    // TTS State
    boolean isPlaying = false;
    // Request Code

    private static final int REQUEST_CHECK_CODE = 22;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.titleIv)
    ImageView titleImg;

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.storyTV)
    TextView storyTV;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adView)
    AdView adView;

    @BindView(R.id.playBtn)
    Button playBtn;
    /**
     * Opened per activity and used for the favourite lookup and toggle.
     */
    MyDatabase database;
    /**
     * Read from the "story" extra in onCreate; every later method uses it without a null check.
     */
    Story story;

    /**
     * Created in setupAds; onOptionsItemSelected reads it, so the settings item relies on setupAds
     * having run.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
        Utils.hideControlls(this);
        ButterKnife.bind(this);

        database = new MyDatabase(this);

        setSupportActionBar(toolbar);
        // An id of 0 marks a story that is not stored locally: fillData then loads its image from
        // a URL and the favourite item is hidden.
        story = (Story) getIntent().getSerializableExtra("story");
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Clears the toolbar's own title so only toolbarTitle, holding the story's category,
            // is shown.
            toolbar.setTitle("");
            toolbarTitle.setText(story.getCategory());

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        // story must already be set before fillData, and interstitialAd exists only once setupAds
        // has run.
        fillData();
        checkTTS();
        setupAds();

    }

    public void setupAds() {
        // Both the banner and the interstitial pass App.extras, so they share the same consent
        // flag.
        adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, App.extras).build());
        adView.setVisibility(View.VISIBLE);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, App.extras).build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the interstitial continues to SettingsActivity, so the ad sits between
                // the menu tap and the settings screen.
                startActivity(new Intent(ReaderActivity.this, SettingsActivity.class));
            }
        });
    }

    public void fillData() {

        /*

        Loading Image accrding to id
         0- from Server
         otherwise from Assets
         */
        if (story.getId() == 0) {
            // For id 0, getImage is used as a URL, and the header drawable shows until Picasso
            // finishes loading.
            Picasso.get().load(story.getImage()).placeholder(R.drawable.header).into(titleImg);
        } else {

            AssetManager am = getAssets();
            InputStream is;
            Bitmap bitmap = null;
            try {
                is = am.open("category_images/" + story.getImage().trim() + ".jpg");
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
                titleImg.setImageBitmap(bitmap);
            } catch (IOException e) {
            }
        }

        /*
        Replacing Html tags with styles for title and story
         */
        titleTV.setText(story.getTitle());
        // Plain text is set first and then replaced by the parsed HTML; API 24 and up use the
        // overload with a mode flag, older releases the one-argument form.
        storyTV.setText(story.getStory());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            storyTV.setText(Html.fromHtml(story.getStory(), Html.FROM_HTML_MODE_COMPACT));
            titleTV.setText(Html.fromHtml(story.getTitle(), Html.FROM_HTML_MODE_COMPACT));
        } else {


            storyTV.setText(Html.fromHtml(story.getStory()));
            titleTV.setText(Html.fromHtml(story.getTitle()));
        }

    }

    /*
    Changing Favourite icon state
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the icon reflects the value currently stored in
        // the database.
        MenuItem item = menu.findItem(R.id.action_like);

        if (story.getId() == 0) {
            item.setVisible(false);
        } else if (checkFav()) {
            item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_like));
        } else {
            item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_unlike));
        }


        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.reader, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_settings) {
            // Opens settings directly when no interstitial is ready, so the screen opens either
            // way.
            if (interstitialAd.isLoaded())
                interstitialAd.show();
            else startActivity(new Intent(ReaderActivity.this, SettingsActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_like) {
            // Toggles by writing 0 or 1 through markFavorite and swapping the icon to match, e.g.
            // a story that is a favourite is written as 0 and shows ic_unlike.
            if (checkFav()) {

                database.markFavorite(story.getId(), 0);
                item.setIcon(R.drawable.ic_unlike);
            } else {
                database.markFavorite(story.getId(), 1);
                item.setIcon(R.drawable.ic_like);
            }
        } else if (item.getItemId() == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // Concatenating the TextView contents shares the displayed text without HTML tags,
            // title and story separated by a blank line.
            sendIntent.putExtra(Intent.EXTRA_TEXT, titleTV.getText() + " \n \n" + storyTV.getText());
            startActivity(sendIntent);
        }
        // Only the settings branch reports the item as handled.
        return false;
    }

    // start tts engine check here
    private void checkTTS() {
        try {
            Intent checkTTSIntent = new Intent();
            checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);

            // Asks the TTS engine whether voice data is installed; the answer arrives in
            // onActivityResult under REQUEST_CHECK_CODE, and if nothing handles the intent a toast
            // is shown instead.
            startActivityForResult(checkTTSIntent, REQUEST_CHECK_CODE);
        } catch (Exception e) {
            Toast.makeText(this, "google tts ain't available in your device", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkFav() {
        return database.isFavorite(story.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHECK_CODE:
                // Only a passing check creates the Speaker; any other result leaves speaker null
                // and sends the user to install voice data.
                if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    speaker = Speaker.getInstance(getApplicationContext());
                } else {
                    redirectToPlaystore();
                }
                break;
        }
    }

    // redirect to playstore to download google tts
    private void redirectToPlaystore() {
        try {
            Intent installIntent = new Intent();
            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        } catch (Exception e) {
            Toast.makeText(this, "google tts doesn't available in your device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bound from the layout to playBtn and toggles between pausing and speaking. Any exception,
     * including speaker being null because the TTS check did not pass, opens the TTS install
     * screen instead.
     */
    public void playButtonPressed(View view) {


        if (isPlaying) {
            try {
                speaker.pause();
                playBtn.setBackground(getResources().getDrawable(R.drawable.play_background));
                playBtn.setText(getResources().getString(R.string.play));
                isPlaying = false;
            } catch (Exception e) {
                redirectToPlaystore();
            }
        } else {
            try {
                isPlaying = true;
                // Speaks the title first, then the story text.
                speaker.speak(story.getTitle());
                speaker.speak(story.getStory());
                playBtn.setBackground(getResources().getDrawable(R.drawable.stop_background));
                playBtn.setText(getResources().getString(R.string.stop));

            } catch (Exception e) {
                redirectToPlaystore();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        /*
        If the app is not brought to foreground, we need to
        stop the tts engine explicitely
         */
        if (isPlaying) {
            try {
                speaker.pause();
                playBtn.setBackground(getResources().getDrawable(R.drawable.play_background));
                playBtn.setText(getResources().getString(R.string.play));

                isPlaying = false;
            } catch (Exception e) {
                redirectToPlaystore();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
