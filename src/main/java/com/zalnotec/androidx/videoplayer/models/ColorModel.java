/*
 * Plain mutable holder for nine ints, each with one getter and one setter and no other logic.
 * Nothing is validated, so a field that is never set stays 0, which as an Android colour int is
 * fully transparent.
 */
package com.zalnotec.androidx.videoplayer.models;

/** The app's theme colours, sent as JSON to the recording plugin so that it looks the same. */
public class ColorModel {

    /**
     * The field names mix underscores and camel case. Accessor names copy them exactly, so code
     * that looks up a value by name must use these spellings.
     */
    private int unselected_btn_color;
    private int unselected_categoryList;
    private int selected_color;
    private int focused_selected_color;
    private int selected_categoryList;
    private int secondary_text_color;
    /**
     * Like every field here, it accepts any 32-bit value, including negative ones, which an
     * Android colour int has whenever its alpha byte is above 0x7F.
     */
    private int color_dialog_bg;
    private int tab_selected;
    private int focused_color;

    public int getUnselected_btn_color() {
        return unselected_btn_color;
    }

    /**
     * Stores the int as given, with no range or alpha check; the other setters do the same.
     */
    public void setUnselected_btn_color(int unselected_btn_color) {
        this.unselected_btn_color = unselected_btn_color;
    }

    public int getUnselected_categoryList() {
        return unselected_categoryList;
    }

    public void setUnselected_categoryList(int unselected_categoryList) {
        this.unselected_categoryList = unselected_categoryList;
    }

    public int getSelected_color() {
        return selected_color;
    }

    public void setSelected_color(int selected_color) {
        this.selected_color = selected_color;
    }

    public int getFocused_selected_color() {
        return focused_selected_color;
    }

    public void setFocused_selected_color(int focused_selected_color) {
        this.focused_selected_color = focused_selected_color;
    }

    public int getSelected_categoryList() {
        return selected_categoryList;
    }

    public void setSelected_categoryList(int selected_categoryList) {
        this.selected_categoryList = selected_categoryList;
    }

    public int getSecondary_text_color() {
        return secondary_text_color;
    }

    public void setSecondary_text_color(int secondary_text_color) {
        this.secondary_text_color = secondary_text_color;
    }

    /**
     * Read back unchanged; the getters do no conversion or fallback, so an unset colour comes back
     * as 0.
     */
    public int getColor_dialog_bg() {
        return color_dialog_bg;
    }

    public void setColor_dialog_bg(int color_dialog_bg) {
        this.color_dialog_bg = color_dialog_bg;
    }

    public int getTab_selected() {
        return tab_selected;
    }

    public void setTab_selected(int tab_selected) {
        this.tab_selected = tab_selected;
    }

    public int getFocused_color() {
        return focused_color;
    }

    public void setFocused_color(int focused_color) {
        this.focused_color = focused_color;
    }
}
