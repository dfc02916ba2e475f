package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 16: the shared home of the app's sections. */
public class DashboardSixTeenFragment extends DashboardHomeFragment {

    public static DashboardSixTeenFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardSixTeenFragment(), param1, param2);
    }
}
