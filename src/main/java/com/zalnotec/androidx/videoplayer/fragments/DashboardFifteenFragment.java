package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 15: the shared home of the app's sections. */
public class DashboardFifteenFragment extends DashboardHomeFragment {

    public static DashboardFifteenFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardFifteenFragment(), param1, param2);
    }
}
