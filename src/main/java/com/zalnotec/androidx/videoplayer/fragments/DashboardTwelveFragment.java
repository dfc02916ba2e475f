package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 12: the shared home of the app's sections. */
public class DashboardTwelveFragment extends DashboardHomeFragment {

    public static DashboardTwelveFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardTwelveFragment(), param1, param2);
    }
}
