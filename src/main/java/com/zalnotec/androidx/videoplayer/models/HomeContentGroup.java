/*
 * Pairs a row title with a mutable list of items of any type. The constructor copies the list it
 * is given and turns null into an empty list. The setter stores its argument as is, so the null
 * checks further down still matter.
 */
package com.zalnotec.androidx.videoplayer.models;

import java.util.ArrayList;
import java.util.List;

/** One row of a dashboard home: its title and its items (menu tiles, channels, movies or series). */
public class HomeContentGroup {

    private String name;
    private List<Object> payLoad;

    public HomeContentGroup(String name, List<?> payLoad) {
        this.name = name;
        // Copying means later changes to the caller's list do not reach this group, and null input
        // yields an empty list rather than null.
        this.payLoad = payLoad == null ? new ArrayList<>() : new ArrayList<>(payLoad);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Object> getPayLoad() {
        // Returns the internal list itself, so changes made through it show in this group.
        return payLoad;
    }

    public void setPayLoad(List<Object> payLoad) {
        this.payLoad = payLoad;
    }

    public boolean isNotEmpty() {
        // Also true-safe after setPayLoad(null): that case reports empty.
        return payLoad != null && !payLoad.isEmpty();
    }

    @Override
    public String toString() {
        return "HomeContentGroup{" + name + ", " + (payLoad == null ? 0 : payLoad.size()) + " items}";
    }
}
