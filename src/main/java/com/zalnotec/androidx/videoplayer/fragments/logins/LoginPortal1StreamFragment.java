/*
 * Reuses the panel form, changing only the saved connection type and the form title.
 */
package com.zalnotec.androidx.videoplayer.fragments.logins;

import android.os.Bundle;

import com.megatvplussmartv.main.purple.R;

/** Adds a 1Stream portal: the panel form, saved as a "onestream" connection. */
public class LoginPortal1StreamFragment extends PortalFormFragment {

    public static LoginPortal1StreamFragment newInstance(String param1, String param2) {
        LoginPortal1StreamFragment fragment = new LoginPortal1StreamFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Saved as the connection's type, and also used as the prefix of the submit event, which
     * becomes "onestream submit".
     */
    @Override
    protected String connectionType() {
        return "onestream";
    }

    /**
     * The string resource shown as the form's title.
     */
    @Override
    protected int title() {
        return R.string.str_login_1stream;
    }
}
