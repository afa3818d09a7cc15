/*
 * Robolectric tests that walk from a category list to the reader and back through MyDatabase. The
 * helpers build StoriesActivity or ReaderActivity from an intent carrying the same extras the app
 * uses, then idle the main looper so that posted work such as list binding and image loads has run
 * before anything is asserted. Menu actions are fired through the toolbar's menu, and started
 * screens are checked through the shadow's recorded intents.
 */
package com.evlavel.Grammar;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavel.Grammar.activity.ReaderActivity;
import com.evlavel.Grammar.activity.SettingsActivity;
import com.evlavel.Grammar.activity.StoriesActivity;
import com.evlavel.Grammar.helper.MyDatabase;
import com.evlavel.Grammar.model.Story;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private static StoriesActivity openList(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoriesActivity.class).putExtra("toolbar_title", name);
        StoriesActivity activity = Robolectric.buildActivity(StoriesActivity.class, intent).setup().get();
        // Without this idle, RecyclerView rows may not be bound yet and
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ReaderActivity openReader(Story story) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class).putExtra("story", story);
        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Searches the decor view, so views inside the toolbar are found as well as those in the
     * content.
     */
    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Menu menu(ReaderActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * Reads which drawable resource the like icon was created from, which tells ic_like from
     * ic_unlike.
     */
    private static int likeIcon(ReaderActivity activity) {
        return shadowOf(menu(activity).findItem(R.id.action_like).getIcon()).getCreatedFromResId();
    }

    @Test
    public void categoryListShowsItsStoriesAndOpensOneThroughTheInterstitial() {
        StoriesActivity activity = openList("Verbs");
        assertEquals("Verbs", text(activity, R.id.toolbar_title));
        // The not-found panel stays hidden when the category has stories; the like test sees it
        // shown for an empty Favorite list.
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_not_found).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        RecyclerView list = activity.findViewById(R.id.storiesRV);
        // The stored data has two Verbs stories, with Action and state verbs at position 0.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Action and state verbs", text(row, R.id.titleTv));
        assertNotNull(((ImageView) row.findViewById(R.id.bgImage)).getDrawable());

        // If the click shows an InterstitialAd, its show() calls onAdClosed at once, so the reader
        // intent is already recorded right after the click.
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Action and state verbs", ((Story) started.getSerializableExtra("story")).getTitle());
    }

    @Test
    public void readerRendersTheStoryAndSharesIt() {
        // Takes the first stored Articles story, so the expected texts below depend on the stored
        // data.
        Story story = new MyDatabase(RuntimeEnvironment.getApplication()).getCategoryStories("Articles").get(0);
        ReaderActivity activity = openReader(story);
        assertEquals("Articles", text(activity, R.id.toolbar_title));
        assertEquals("A or an", text(activity, R.id.titleTV));
        assertTrue(text(activity, R.id.storyTV).startsWith("Use a before a consonant sound"));
        assertTrue(((ImageView) activity.findViewById(R.id.titleIv)).getDrawable() instanceof BitmapDrawable);

        menu(activity).performIdentifierAction(R.id.action_share, 0);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The shared text is the title, then " \n \n", then the story as displayed; for this story
        // it begins with A or an followed by a space, a newline, a space and a newline.
        assertEquals("A or an \n \n" + text(activity, R.id.storyTV), sent.getStringExtra(Intent.EXTRA_TEXT));

        menu(activity).performIdentifierAction(R.id.action_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((Toolbar) activity.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        // The click above hits toolbar child 1, expected to be the navigation button, and it must
        // finish the reader.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void likeMarksTheStoryAndTheFavoriteListFollows() {
        // No story starts as a favorite, so the Favorite list shows its not-found panel.
        assertEquals(View.VISIBLE, openList("Favorite").findViewById(R.id.lyt_not_found).getVisibility());
        // The second stored Tenses story; the last lines unlike it again and check that no
        // favorite is left.
        Story story = new MyDatabase(RuntimeEnvironment.getApplication()).getCategoryStories("Tenses").get(1);

        ReaderActivity reader = openReader(story);
        assertEquals(R.drawable.ic_unlike, likeIcon(reader));
        menu(reader).performIdentifierAction(R.id.action_like, 0);
        assertEquals(R.drawable.ic_like, likeIcon(reader));

        // A fresh reader for the same story shows ic_like, so the flag reached the database and
        // not just the icon.
        assertEquals(R.drawable.ic_like, likeIcon(openReader(story)));
        StoriesActivity favorites = openList("Favorite");
        assertEquals(View.GONE, favorites.findViewById(R.id.lyt_not_found).getVisibility());
        assertEquals(1, ((RecyclerView) favorites.findViewById(R.id.storiesRV)).getAdapter().getItemCount());

        menu(reader).performIdentifierAction(R.id.action_like, 0);
        assertEquals(R.drawable.ic_unlike, likeIcon(reader));
        assertEquals(0, new MyDatabase(reader).getFavouriteStories().size());
    }

    @Test
    public void databaseMatchesCategoryExactlyAndCountsOnlyFlagOneAsFavorite() {
        MyDatabase database = new MyDatabase(RuntimeEnvironment.getApplication());
        // Category lookup is case-sensitive: verbs finds nothing, while Verbs finds two stories.
        assertEquals(0, database.getCategoryStories("verbs").size());
        assertEquals(0, database.getCategoryStories(null).size());

        int id = database.getCategoryStories("Nouns").get(0).getId();
        // markFavorite returns the number of rows changed; it accepts 2, but only 1 counts as
        // favorite.
        assertEquals(1, database.markFavorite(id, 2));
        assertFalse(database.isFavorite(id));
        assertEquals(0, database.getFavouriteStories().size());
        // An id with no story changes no rows.
        assertEquals(0, database.markFavorite(9999, 1));
    }
}
