package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 1: the shared home of the app's sections. */
public class DashboardPurpleFragment extends DashboardHomeFragment {

    public static DashboardPurpleFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardPurpleFragment(), param1, param2);
    }
}
