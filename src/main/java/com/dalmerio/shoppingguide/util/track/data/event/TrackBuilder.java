/*
 * Holds the action, label, page, category and properties of one tracked event, set piece by piece
 * and read back later. The properties have no getter named after them; getExtra returns them.
 */
package com.dalmerio.shoppingguide.util.track.data.event;

import java.util.Properties;

/** The parts of one tracked event; the properties travel as its extra. */
public class TrackBuilder {
    private String action;
    private String label;
    private String page;
    private String category;
    /**
     * The Properties object is kept as given, not copied, so changes made to it after
     * setProperties show through getExtra.
     */
    private Properties properties;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public Properties getExtra() {
        return properties;
    }
}
