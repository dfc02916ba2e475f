package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 13: the shared home of the app's sections. */
public class DashboardThirteenFragment extends DashboardHomeFragment {

    public static DashboardThirteenFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardThirteenFragment(), param1, param2);
    }
}
