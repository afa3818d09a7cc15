/*
 * Reads the bundled stories database through SQLiteAssetHelper, which opens the stories.db shipped
 * with the app at version 12. Category and story lists are built by running a SELECT, walking the
 * cursor from the first row and copying columns by name into model objects. Favorites are a 0/1
 * column in the stories table that isFavorite reads and markFavorite writes. Every query method
 * reuses the cursor field c and closes it before returning.
 */
package com.evlavel.Grammar.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.evlavel.Grammar.model.Category;
import com.evlavel.Grammar.model.Story;

import java.util.ArrayList;
import java.util.List;

public class MyDatabase extends SQLiteAssetHelper {

    /**
     * Raising this number is what triggers an upgrade of the installed database.
     */
    private static int DB_VERSION = 12;
    private static String DB_NAME = "stories.db";
    /**
     * Each query method reassigns this cursor and closes it before returning, so it holds an open
     * cursor only during a call.
     */
    private Cursor c;
    //TABLE STORIES
    private static final String TABLE_STORIES = "stories";
    private static final String KEY_ID = "_id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_STORY = "story";
    private static final String KEY_IS_FAVORITE = "favorite";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_Image = "image";
    //TABLE CATEGORIES
    private static final String TABLE_CATEGORY = "categories";
    private static final String KEY_NAME = "name";

    public MyDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // With forced upgrade, a DB_VERSION newer than the installed one makes the helper
        // overwrite the local database with the bundled asset copy.
        setForcedUpgrade();
    }

    public ArrayList<Category> getCategories() {

        ArrayList<Category> categoriesArrayList = new ArrayList<>();

        String query = "SELECT * FROM " + TABLE_CATEGORY;
        Log.e("Quotes", query);
        SQLiteDatabase db = this.getReadableDatabase();
        c = db.rawQuery(query, null);

        // moveToFirst returns false on an empty table, so the do-while is skipped and an empty
        // list is returned.
        if (c.moveToFirst()) {
            do {
                Category category = new Category();
                category.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                category.setCategory(c.getString(c.getColumnIndex(KEY_NAME)));
                category.setImage(c.getString(c.getColumnIndex(KEY_Image)));
                categoriesArrayList.add(category);
            } while (c.moveToNext());
        }
        c.close();

        return categoriesArrayList;
    }

    public ArrayList<Story> getCategoryStories(String category) {
        ArrayList<Story> storiesArrayList = new ArrayList<>();

        // The category is bound as a ? argument, so it is compared as a value rather than pasted
        // into the SQL.
        String query = "SELECT * FROM " + TABLE_STORIES + " WHERE " + KEY_CATEGORY + " = ?";
        Log.e("story", query);
        SQLiteDatabase db = this.getReadableDatabase();
        c = db.rawQuery(query, new String[]{String.valueOf(category)});

        if (c.moveToFirst()) {
            do {
                Story story = new Story();
                story.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                story.setStory(c.getString(c.getColumnIndex(KEY_STORY)));
                story.setTitle(c.getString(c.getColumnIndex(KEY_TITLE)));
                // favorite is read as an int, with 1 meaning the story is marked.
                story.setFavorite(c.getInt(c.getColumnIndex(KEY_IS_FAVORITE)));
                story.setCategory(c.getString(c.getColumnIndex(KEY_CATEGORY)));
                story.setImage(c.getString(c.getColumnIndex(KEY_Image)));
                storiesArrayList.add(story);
            } while (c.moveToNext());
        }
        c.close();

        return storiesArrayList;
    }

    public ArrayList<Story> getFavouriteStories() {
        ArrayList<Story> storiesArrayList = new ArrayList<>();

        // Only rows whose favorite column equals exactly 1 are returned; any other value counts as
        // not marked.
        String query = "SELECT * FROM " + TABLE_STORIES + " WHERE " + KEY_IS_FAVORITE + " = 1";
        Log.e("story", query);
        SQLiteDatabase db = this.getReadableDatabase();
        c = db.rawQuery(query, null);

        if (c.moveToFirst()) {
            do {
                Story story = new Story();
                story.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                story.setStory(c.getString(c.getColumnIndex(KEY_STORY)));
                story.setTitle(c.getString(c.getColumnIndex(KEY_TITLE)));
                story.setFavorite(c.getInt(c.getColumnIndex(KEY_IS_FAVORITE)));
                story.setCategory(c.getString(c.getColumnIndex(KEY_CATEGORY)));
                story.setImage(c.getString(c.getColumnIndex(KEY_Image)));
                storiesArrayList.add(story);
            } while (c.moveToNext());
        }
        c.close();

        return storiesArrayList;
    }

    public boolean isFavorite(int id) {
        List<Story> storiesArrayList = new ArrayList<>();

        // id is an int, so concatenating it yields a plain number, e.g. _id = 7 AND favorite = 1.
        String query = "SELECT * FROM " + TABLE_STORIES + " WHERE " + KEY_ID + " = " + id
                + " AND " + KEY_IS_FAVORITE + " = 1";
        Log.e("query", query);
        SQLiteDatabase db = this.getReadableDatabase();
        c = db.rawQuery(query, null);

        if (c.moveToFirst()) {
            do {
                Story story = new Story();
                story.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                story.setStory(c.getString(c.getColumnIndex(KEY_STORY)));
                story.setTitle(c.getString(c.getColumnIndex(KEY_TITLE)));
                story.setFavorite(c.getInt(c.getColumnIndex(KEY_IS_FAVORITE)));
                story.setCategory(c.getString(c.getColumnIndex(KEY_CATEGORY)));
                story.setImage(c.getString(c.getColumnIndex(KEY_Image)));
                storiesArrayList.add(story);
            } while (c.moveToNext());
        }
        c.close();

        // True when at least one row matched, false for an unknown id or an unmarked story.
        if (storiesArrayList.size() > 0)
            return true;
        return false;
    }

    /**
     * Synchronized, so concurrent calls on this instance update one at a time. Returns the number
     * of rows changed, which is 0 when no story has this id. Example: markFavorite(7, 1) sets
     * favorite = 1 on the row with _id 7.
     */
    public synchronized int markFavorite(int id, int isFav) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(KEY_IS_FAVORITE, isFav);
        Log.e("fav", id + " " + isFav);
        return db.update(TABLE_STORIES, cv, KEY_ID + " = " + id, null);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both tables are dropped before onCreate runs, so their rows do not survive this path.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STORIES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);

        // Create tables again
        onCreate(db);
    }
}
