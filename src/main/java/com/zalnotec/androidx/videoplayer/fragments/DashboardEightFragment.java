package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 8: the shared home of the app's sections. */
public class DashboardEightFragment extends DashboardHomeFragment {

    public static DashboardEightFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardEightFragment(), param1, param2);
    }
}
