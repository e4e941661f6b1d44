package com.dormeren.biopedia.model;

import java.util.Objects;

/**
 * One bio as the backend and FavDB give it. Two bios with the same id are equal, so a batch that
 * repeats a bio already listed appends nothing for it.
 */
public class BioModel {
    private String id;
    private String content;
    private String type;
    private String category;

    public BioModel() {
    }

    public BioModel(String id, String content, String type, String category) {
        this.id = id;
        this.content = content;
        this.type = type;
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BioModel && Objects.equals(id, ((BioModel) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
