package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 9: the shared home of the app's sections. */
public class DashboardnineFragment extends DashboardHomeFragment {

    public static DashboardnineFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardnineFragment(), param1, param2);
    }
}
