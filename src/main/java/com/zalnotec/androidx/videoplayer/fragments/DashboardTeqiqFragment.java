package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 3: the shared home of the app's sections. */
public class DashboardTeqiqFragment extends DashboardHomeFragment {

    public static DashboardTeqiqFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardTeqiqFragment(), param1, param2);
    }
}
