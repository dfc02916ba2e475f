/*
 * Lists the sub-profiles of the parent profile held by the host SubProfileActivity. load reads
 * them from AppDatabase by the parent's uid off the main thread. show inflates one
 * item_sub_profile row per profile, with its name, default marker and an icon from iconOf. The add
 * button and each row call the host's navigateTo with PAGE_ADD or PAGE_EDIT.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.libsdk.networking.AsyncTask2;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.SubProfileActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

import java.util.List;

import common.ThemeResources;

/** The sub-profiles of the parent connection, each with its icon; a click edits one. Add opens the form. */
public class SubProfileListFragment extends Fragment {

    /**
     * The host activity, cast in onCreateView; its parentProfile must be set before load runs.
     */
    private SubProfileActivity activity;
    private LinearLayout list;
    private TextView noProfileText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (SubProfileActivity) requireActivity();
        View view = inflater.inflate(R.layout.fragment_sub_profile_list, container, false);
        list = view.findViewById(R.id.ll_sub_profiles);
        noProfileText = view.findViewById(R.id.txt_no_sub_profile);
        View add = view.findViewById(R.id.btn_add_sub_profile);
        add.setOnClickListener(v -> activity.navigateTo(SubProfileActivity.PAGE_ADD, null));
        // Focus starts on Add and moves to the first row once profiles load.
        add.requestFocus();
        load();
        return view;
    }

    @SuppressLint("StaticFieldLeak")
    private void load() {
        // The uid is read on the main thread before the task starts.
        long parentUid = activity.parentProfile.getUid();
        new AsyncTask2<Void, List<ConnectionInfoModel>>() {
            @Override
            public List<ConnectionInfoModel> doInBackground(Void... voids) {
                return AppDatabase.getInstance(activity).getSubProfiles(parentUid);
            }

            @Override
            public void onPostExecute(List<ConnectionInfoModel> profiles) {
                // When the fragment is detached or the result is null, the list is left untouched.
                if (isAdded() && profiles != null) {
                    show(profiles);
                }
            }
        }.execute();
    }

    private void show(List<ConnectionInfoModel> profiles) {
        // Old rows are removed first so a repeated call does not stack duplicates.
        list.removeAllViews();
        noProfileText.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (ConnectionInfoModel profile : profiles) {
            View row = inflater.inflate(R.layout.item_sub_profile, list, false);
            ((TextView) row.findViewById(R.id.txt_sub_profile_name)).setText(profile.getSub_profile_name());
            row.findViewById(R.id.txt_sub_profile_default).setVisibility(profile.isIs_default_sub_login_profile() ? View.VISIBLE : View.GONE);
            ((ImageView) row.findViewById(R.id.iv_sub_profile)).setImageResource(iconOf(profile.getSub_profile_ic_name()));
            // Each row's listener captures its own profile for the edit page.
            row.setOnClickListener(v -> activity.navigateTo(SubProfileActivity.PAGE_EDIT, profile));
            list.addView(row);
        }
        if (!profiles.isEmpty()) {
            list.getChildAt(0).requestFocus();
        }
    }

    /** The picture of a sub-profile icon, by its name; the first one for an unknown name. */
    private static int iconOf(String name) {
        // The name is matched against themeNames ignoring case, and the same index picks the
        // picture in themeThumbs; a null or unknown name gets index 0.
        for (int i = 0; i < ThemeResources.themeNames.length; i++) {
            if (ThemeResources.themeNames[i].equalsIgnoreCase(name)) {
                return ThemeResources.themeThumbs[i];
            }
        }
        return ThemeResources.themeThumbs[0];
    }
}
