/*
 * Checks the user ID and password fields and hands them to the host activity's online login. The
 * login URL is the remote configuration's user-login address, and the progress view is passed
 * along with it. The check runs on each click, and the first missing field is reported in a short
 * toast. Focus starts on the user ID field.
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
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.CustomLoginActivity;

import java.util.HashMap;
import java.util.Map;

/** Login with the user's ID and password at the activation service. */
public class LoginIdPasswordFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_id_password, container, false);
        // The host must be a CustomLoginActivity, which does the network login.
        CustomLoginActivity activity = (CustomLoginActivity) requireActivity();
        EditText userId = view.findViewById(R.id.et_user_id);
        EditText password = view.findViewById(R.id.et_password);
        View progress = view.findViewById(R.id.progress_login);
        view.findViewById(R.id.btn_login).setOnClickListener(v -> {
            // Holds a string resource id for the first failing check; zero means both fields
            // passed.
            int error = 0;
            // The user ID is trimmed first, so an ID of only spaces counts as empty; the password
            // is not trimmed, so a password of spaces passes.
            if (userId.getText().toString().trim().isEmpty()) {
                error = R.string.str_enter_user_id;
            } else if (password.getText().toString().isEmpty()) {
                error = R.string.str_enter_password;
            }
            if (error != 0) {
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                return;
            }
            // The keys "userid" and "password" are the field names sent to the service;
            // "IDPassword" below labels this kind of login.
            Map<String, String> fields = new HashMap<>();
            fields.put("userid", userId.getText().toString().trim());
            fields.put("password", password.getText().toString());
            activity.onlineLogin(MyApplication.getRemoteConfig().getOnlineUserLogin(), fields, "IDPassword", progress);
        });
        userId.requestFocus();
        return view;
    }
}
