/*
 * The panel form as it stands, with "portal" as the saved type and the portal login title.
 */
package com.zalnotec.androidx.videoplayer.fragments.logins;

import android.os.Bundle;

import com.megatvplussmartv.main.purple.R;

/** Adds a panel (Xtream) connection: its address, user name and password. */
public class LoginPortalFragment extends PortalFormFragment {

    public static LoginPortalFragment newInstance(String param1, String param2) {
        LoginPortalFragment fragment = new LoginPortalFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saved as the connection's type; the submit event is logged as "portal submit".
     */
    @Override
    protected String connectionType() {
        return "portal";
    }

    @Override
    protected int title() {
        return R.string.str_login_portal;
    }
}
