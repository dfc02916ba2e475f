/*
 * Shows this device's MAC address and, on each click, sends it to the configured MAC-login
 * endpoint. The request goes through the host activity's online login, with this screen's progress
 * view. The login button takes focus first.
 */
package com.zalnotec.androidx.videoplayer.fragments.logins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.CustomLoginActivity;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;

import java.util.HashMap;
import java.util.Map;

/** Login by this device's MAC address, once the provider has activated it. */
public class LoginWithMacFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_with_mac, container, false);
        CustomLoginActivity activity = (CustomLoginActivity) requireActivity();
        // Read once, when the view is built; the text and every request use this same value.
        String mac = UtilMethods.getMacAddress(activity);
        ((TextView) view.findViewById(R.id.txt_mac)).setText(mac);
        View progress = view.findViewById(R.id.progress_login);
        View login = view.findViewById(R.id.btn_login);
        // The MAC is sent as it is, with no check first; "MacLogin" labels this kind of login.
        login.setOnClickListener(v -> {
            Map<String, String> fields = new HashMap<>();
            fields.put("mac", mac);
            activity.onlineLogin(MyApplication.getRemoteConfig().getOnlineMacLogin(), fields, "MacLogin", progress);
        });
        login.requestFocus();
        return view;
    }
}
