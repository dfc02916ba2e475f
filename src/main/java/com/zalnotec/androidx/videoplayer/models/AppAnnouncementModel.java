/*
 * Plain holder for three strings of one announcement, set and read through its setters and
 * getters. Every field starts null, and no setter checks or copies its value.
 */
package com.zalnotec.androidx.videoplayer.models;

/** One announcement of the remote configuration's app_announcement list. */
public class AppAnnouncementModel {

    private String title;
    private String shortDescription;
    private String description;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
