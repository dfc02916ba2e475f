package com.zalnotec.androidx.videoplayer.models;

/**
 * One tile of the dashboard's menu row (search, live TV, guide, movies, series, VPN, history,
 * favourites, settings, catch-up, recordings, multi-screen), kept in the menus table so that the
 * user can hide or show it. menuConstant says what the tile opens.
 */
public class MenuModel {

    private long uid;
    private int menuConstant;
    private String menuName;
    private boolean isMenuShown = true;
    private int position;

    public MenuModel() {
    }

    public MenuModel(int menuConstant, String menuName, boolean isMenuShown, int position) {
        this.menuConstant = menuConstant;
        this.menuName = menuName;
        this.isMenuShown = isMenuShown;
        this.position = position;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getMenuConstant() {
        return menuConstant;
    }

    public void setMenuConstant(int menuConstant) {
        this.menuConstant = menuConstant;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public boolean isMenuShown() {
        return isMenuShown;
    }

    public void setMenuShown(boolean menuShown) {
        isMenuShown = menuShown;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "MenuModel{" + menuConstant + ", " + menuName + ", shown=" + isMenuShown + "}";
    }
}
