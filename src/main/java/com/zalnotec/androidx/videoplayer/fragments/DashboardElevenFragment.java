package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 11: the shared home of the app's sections. */
public class DashboardElevenFragment extends DashboardHomeFragment {

    public static DashboardElevenFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardElevenFragment(), param1, param2);
    }
}
