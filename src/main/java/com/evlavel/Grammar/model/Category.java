/*
 * Data holder for a category; only the name can be read back, while the id and image are set but
 * never read.
 */
package com.evlavel.Grammar.model;

public class Category {
    private int id;
    private String category;
    private String image;

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
