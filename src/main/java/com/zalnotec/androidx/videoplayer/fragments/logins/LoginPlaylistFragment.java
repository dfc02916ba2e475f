/*
 * Checks a name, a playlist address and an optional programme-guide address. It then saves a
 * "playlist" connection to the database and hands it to the host activity. Both addresses go
 * through formatDomainUrl before they are checked and saved. Only the first failing check is
 * reported, in a short toast, and nothing is saved until all checks pass. The name field takes
 * focus first.
 */
package com.zalnotec.androidx.videoplayer.fragments.logins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.PlaylistLoginActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;

import analytics.EventTracker;

/** Adds an M3U playlist by its address (and its programme guide's, if any). */
public class LoginPlaylistFragment extends Fragment {

    public static LoginPlaylistFragment newInstance(String param1, String param2) {
        LoginPlaylistFragment fragment = new LoginPlaylistFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_playlist, container, false);
        EditText name = view.findViewById(R.id.et_name);
        EditText url = view.findViewById(R.id.et_url);
        EditText epgUrl = view.findViewById(R.id.et_epg_url);
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Both addresses are checked and stored only in their formatted form.
            String playlistUrl = UtilMethods.formatDomainUrl(url.getText().toString());
            String epg = UtilMethods.formatDomainUrl(epgUrl.getText().toString());
            // Zero means no error; otherwise it holds the string resource of the first check that
            // failed.
            int error = 0;
            // The checks run in order: name, then playlist address, then the validity of both
            // addresses. For example, a name "Home" with an empty address stops at str_enter_url,
            // and the guide field is never looked at.
            if (name.getText().toString().trim().isEmpty()) {
                error = R.string.str_enter_name;
            } else if (playlistUrl.isEmpty()) {
                error = R.string.str_enter_url;
            } else if (!UtilMethods.isValidUrl(playlistUrl) || (!epg.isEmpty() && !UtilMethods.isValidUrl(epg))) {
                error = R.string.str_invalid_url;
            }
            if (error != 0) {
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                return;
            }
            EventTracker.getInstance().logClick(this, "playlist submit");
            // The defaults are Normal guide mode, a "0" guide offset, channel numbering by group
            // "Yes" and an empty VOD address.
            ConnectionInfoModel model = new ConnectionInfoModel();
            model.setFriendly_name(name.getText().toString().trim());
            model.setDomain_url(playlistUrl);
            model.setEpg_url(epg);
            model.setVod_url("");
            model.setType("playlist");
            model.setEpg_mode("Normal");
            model.setEpg_offset("0");
            model.setGroup_channel_numbering("Yes");
            // A playlist has no subscription, so its expiry is set to -1.
            model.setExpire_date(-1);
            // The connection is stored before it is handed to the activity, so the saved list
            // already contains it when the activity goes on.
            AppDatabase.getInstance(getContext()).insertConnection(model);
            ((PlaylistLoginActivity) requireActivity()).connectionChosen(model);
        });
        name.requestFocus();
        return view;
    }
}
