/*
 * Holds the shared panel login form, with a name, an address, a user name and a password.
 * Subclasses supply only the connection type and the title. On each submit the fields are checked
 * in order, and only the first failure is shown as a toast. When every check passes, a connection
 * of the subclass's type is saved with default guide settings, and the host PlaylistLoginActivity
 * receives it through connectionChosen.
 */
package com.zalnotec.androidx.videoplayer.fragments.logins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.PlaylistLoginActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;

import analytics.EventTracker;

/** The panel form of the portal logins: a name, the address, user name and password. */
public abstract class PortalFormFragment extends Fragment {

    /** The connection type this form saves. */
    protected abstract String connectionType();

    /**
     * A string resource id, set as the text of the title view when the form is built.
     */
    protected abstract int title();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_portal, container, false);
        ((TextView) view.findViewById(R.id.txt_title)).setText(title());
        EditText name = view.findViewById(R.id.et_name);
        EditText url = view.findViewById(R.id.et_url);
        EditText username = view.findViewById(R.id.et_username);
        EditText password = view.findViewById(R.id.et_password);
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // The address is formatted first; the empty check, the validity check and the saved
            // value all use the formatted form.
            String domain = UtilMethods.formatDomainUrl(url.getText().toString());
            // Zero means no error; otherwise it holds the string resource of the first failing
            // check.
            int error = 0;
            // The order is name, address present, address valid, user name, then password. For
            // example, a valid address with an empty user name stops at str_enter_username, and
            // the password is not checked.
            if (name.getText().toString().trim().isEmpty()) {
                error = R.string.str_enter_name;
            } else if (domain.isEmpty()) {
                error = R.string.str_enter_url;
            } else if (!UtilMethods.isValidUrl(domain)) {
                error = R.string.str_invalid_url;
            } else if (username.getText().toString().trim().isEmpty()) {
                error = R.string.str_enter_username;
            } else if (password.getText().toString().isEmpty()) {
                error = R.string.str_enter_password;
            }
            if (error != 0) {
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                return;
            }
            // The event label is the subclass's type followed by " submit".
            EventTracker.getInstance().logClick(this, connectionType() + " submit");
            ConnectionInfoModel model = new ConnectionInfoModel();
            model.setFriendly_name(name.getText().toString().trim());
            model.setDomain_url(domain);
            // The user name is stored trimmed, and the password is stored exactly as typed.
            model.setUsername(username.getText().toString().trim());
            model.setPassword(password.getText().toString());
            model.setType(connectionType());
            model.setEpg_mode("Normal");
            model.setEpg_offset("0");
            model.setGroup_channel_numbering("Yes");
            // The defaults are Normal guide mode, a "0" guide offset, channel numbering by group
            // "Yes" and an expiry of -1.
            model.setExpire_date(-1);
            // Saving comes before the hand-off, so the connection is already stored when the
            // activity goes on with it.
            AppDatabase.getInstance(getContext()).insertConnection(model);
            ((PlaylistLoginActivity) requireActivity()).connectionChosen(model);
        });
        name.requestFocus();
        return view;
    }
}
