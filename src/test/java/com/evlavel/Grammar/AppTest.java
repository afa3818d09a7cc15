/*
 * Robolectric tests of the app's entry points: the launcher list, the ad-consent flag that App
 * writes, and push notifications opened through OneSignal.openNotification. They read the intents
 * that shadows record rather than following them, and build ReaderActivity from such an intent
 * when its content matters. App.extras is static, so the consent test calls App.onCreate again by
 * hand after each status change.
 */
package com.evlavel.Grammar;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavel.Grammar.activity.MainActivity;
import com.evlavel.Grammar.activity.ReaderActivity;
import com.evlavel.Grammar.activity.StoriesActivity;
import com.evlavel.Grammar.model.Story;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.onesignal.OneSignal;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherListsCategoriesAndFavoriteAndOpensOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity sets a bare ListView as its content, so it is the only child of the content
        // frame.
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(list.getAdapter().getItem(i));
        // Four category names from the stored data in their stored order, then the favorite string
        // appended last.
        assertEquals("[Nouns, Verbs, Tenses, Articles, Favorite]", names.toString());

        // Position 1 is the second row, Verbs; the view argument can be null because the listener
        // never uses it.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoriesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Verbs", started.getStringExtra("toolbar_title"));
    }

    @Test
    public void adRequestsAreNonPersonalisedOnlyWhenConsentSaysSo() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Before any status is saved, ConsentInformation reports UNKNOWN and no npa key is
        // expected.
        assertNull(App.extras.getString("npa"));

        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        app.onCreate();
        assertEquals("1", App.extras.getString("npa"));

        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.PERSONALIZED);
        app.onCreate();
        // Switching back must remove the key, not leave the earlier "1" in the static bundle.
        assertNull(App.extras.getString("npa"));
    }

    @Test
    public void openedNotificationShowsItsStoryInTheReader() {
        // Picasso takes its Context from this provider, so it is created before a screen that
        // loads images with Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        App app = (App) RuntimeEnvironment.getApplication();

        // Title and body carry HTML tags; the reader is expected to show them as plain text.
        OneSignal.openNotification("<b>Word of the day</b>", "Use <i>fewer</i> with countable nouns.",
                "file:///android_asset/category_images/nouns.jpg");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, ((Story) intent.getSerializableExtra("story")).getId());

        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        assertEquals("Word of the day", ((TextView) reader.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("Use fewer with countable nouns.", ((TextView) reader.findViewById(R.id.storyTV)).getText().toString());
        assertNotNull(((ImageView) reader.findViewById(R.id.titleIv)).getDrawable());
        // Runs tasks posted to the main looper, so work deferred by the reader is done before its
        // menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = reader.findViewById(R.id.toolbar);
        // The like action is expected to be hidden for a story with id 0.
        assertFalse(toolbar.getMenu().findItem(R.id.action_like).isVisible());

        // A null image URL must still give a working reader.
        OneSignal.openNotification("No picture", "Still opens.", null);
        ReaderActivity second = Robolectric.buildActivity(ReaderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("No picture", ((TextView) second.findViewById(R.id.titleTV)).getText().toString());
    }
}
