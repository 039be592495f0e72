package com.dtk.lib_base.entity;

/** One configured cell of the personal page: an image URL or a local image, a text and a name. */
public class PersonalTkConfigBean {
    private String img;
    /**
     * 0 when absent from the JSON.
     */
    private int imgResourceId;
    /**
     * The tests expect a cell's label to fall back to name when text is absent.
     */
    private String text;
    private String name;

    public String getImg() {
        return img;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }
}
