/*
 * Data holder for one story, Serializable so that a whole Story can travel as an Intent extra
 * under the "story" key, as the notification handler and the tests do. The favorite flag is an int
 * with a setter but no getter.
 */
package com.evlavel.Grammar.model;

import java.io.Serializable;

public class Story implements Serializable {
    private int id;
    private String title;
    private String story;
    private int favorite;
    private String category;
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
