package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 2: the shared home of the app's sections. */
public class DashboardMastermindFragment extends DashboardHomeFragment {

    public static DashboardMastermindFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardMastermindFragment(), param1, param2);
    }
}
