package com.zalnotec.androidx.videoplayer.fragments;

/** Dashboard layout 17: the shared home of the app's sections. */
public class DashboardSevenTeenFragment extends DashboardHomeFragment {

    public static DashboardSevenTeenFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardSevenTeenFragment(), param1, param2);
    }
}
