package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 18: the shared home of the app's sections. */
public class DashboardEightTeenFragment extends DashboardHomeFragment {

    public static DashboardEightTeenFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardEightTeenFragment(), param1, param2);
    }
}
