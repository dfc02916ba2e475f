package com.zalnotec.androidx.videoplayer.models;

/** One plan of the remote configuration's purchase list: the store's product id and the plan's title. */
public class PremiumModel {

    private String sku;
    private String title;

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }
}
