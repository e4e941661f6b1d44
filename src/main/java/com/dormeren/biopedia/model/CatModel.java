/*
 * Holds a category's id, title and thumbnail reference, filled through its setters; CatAdpter
 * reads only the title and thumbnail.
 */
package com.dormeren.biopedia.model;

/**
 * One category of the "key=category" listing.
 */
public class CatModel {
    private String id;
    private String title;
    private String thumb;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
