package com.zalnotec.androidx.videoplayer.models;

/**
 * One page of a theme pager: a dashboard layout ("L1", "L19"...) whose preview the theme chooser
 * shows, or an icon a sub-profile can take (its thumb is a drawable resource).
 */
public class ThemeModel {

    private String theme_name;
    private int theme_thumb;

    public ThemeModel() {
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public int getTheme_thumb() {
        return theme_thumb;
    }

    public void setTheme_thumb(int theme_thumb) {
        this.theme_thumb = theme_thumb;
    }
}
