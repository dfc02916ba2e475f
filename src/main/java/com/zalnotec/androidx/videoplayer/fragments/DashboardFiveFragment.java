package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 5: the shared home of the app's sections. */
public class DashboardFiveFragment extends DashboardHomeFragment {

    public static DashboardFiveFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardFiveFragment(), param1, param2);
    }
}
