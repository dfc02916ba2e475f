/*
 * Offers three buttons, one for each kind of connection to add: an M3U playlist, a panel and a
 * 1Stream portal. Each button asks the PlaylistLoginActivity host to show the matching screen.
 */
package com.zalnotec.androidx.videoplayer.fragments.logins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.PlaylistLoginActivity;

/** The kinds of connection to add: an M3U playlist, a panel, a 1Stream portal. */
public class LoginOptionsFragments extends Fragment {

    /**
     * The two strings are stored as arguments, but the view code below does not read them.
     */
    public static LoginOptionsFragments newInstance(String param1, String param2) {
        LoginOptionsFragments fragment = new LoginOptionsFragments();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_options, container, false);
        // The host must be a PlaylistLoginActivity; a different host fails here.
        PlaylistLoginActivity activity = (PlaylistLoginActivity) getActivity();
        view.findViewById(R.id.btn_login_playlist).setOnClickListener(v -> activity.showFragment(PlaylistLoginActivity.TYPE_PLAYLIST));
        view.findViewById(R.id.btn_login_portal).setOnClickListener(v -> activity.showFragment(PlaylistLoginActivity.TYPE_PORTAL));
        view.findViewById(R.id.btn_login_1stream).setOnClickListener(v -> activity.showFragment(PlaylistLoginActivity.TYPE_PORTAL_1STREAM));
        // The playlist button takes focus first, so a remote control starts at the top choice.
        view.findViewById(R.id.btn_login_playlist).requestFocus();
        return view;
    }
}
