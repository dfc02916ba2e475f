package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 10: the shared home of the app's sections. */
public class DashboardTenFragment extends DashboardHomeFragment {

    public static DashboardTenFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardTenFragment(), param1, param2);
    }
}
