package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 7: the shared home of the app's sections. */
public class DashboardSevenFragment extends DashboardHomeFragment {

    public static DashboardSevenFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardSevenFragment(), param1, param2);
    }
}
