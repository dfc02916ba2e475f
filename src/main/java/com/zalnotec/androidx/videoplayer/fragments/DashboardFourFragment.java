package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 4: the shared home of the app's sections. */
public class DashboardFourFragment extends DashboardHomeFragment {

    public static DashboardFourFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardFourFragment(), param1, param2);
    }
}
