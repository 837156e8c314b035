package com.app.aahachat.model;

/**
 * One entry of the navigation drawer.
 */
public class NavDrawerItem {

    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
