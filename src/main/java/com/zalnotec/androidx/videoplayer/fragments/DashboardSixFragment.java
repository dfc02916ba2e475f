/*
 * Variant whose newInstance stores the ConnectionInfoModel itself as a parcelable under
 * ARG_PARAM1, so the base onCreate takes it from there rather than from the activity intent.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.os.Bundle;

import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

/** Dashboard layout 6: the shared home of the app's sections, given its connection. */
public class DashboardSixFragment extends DashboardHomeFragment {

    public static DashboardSixFragment newInstance(ConnectionInfoModel param1, String param2) {
        DashboardSixFragment fragment = new DashboardSixFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
}
