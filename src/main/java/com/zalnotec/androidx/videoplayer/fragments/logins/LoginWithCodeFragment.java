/*
 * Shows the activation login layout with everything but the code entry, the login button and an
 * optional legal message hidden. A non-empty, trimmed code is sent alone to the configured
 * code-login endpoint, through the host activity's online login. The login progress view is handed
 * over so that the activity can show it during the request.
 */
package com.zalnotec.androidx.videoplayer.fragments.logins;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.common.base.Strings;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.CustomLoginActivity;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;

import java.util.HashMap;
import java.util.Map;

import app.binding.dialog.FragmentActivationLoginBinding;

/** Login with the code the provider gave: the service answers with the connections of that code. */
public class LoginWithCodeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivationLoginBinding binding = FragmentActivationLoginBinding.inflate(inflater, container, false);
        CustomLoginActivity activity = (CustomLoginActivity) requireActivity();
        RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
        // The hint is set in code because the layout is shared with another login.
        binding.etActivationCode.setHint(R.string.str_hint_code);
        binding.progressLogin.setVisibility(View.GONE);
        // The main progress, the remember-me row and the DNS refresh button belong to other uses
        // of this layout and stay hidden here.
        binding.progressMain.setVisibility(View.GONE);
        binding.sfLinear.setVisibility(View.GONE);
        binding.txtRemember.setVisibility(View.GONE);
        binding.btnRefreshDns.setVisibility(View.GONE);
        // Shown only when the configuration has a non-empty message and canShowLegalMsg allows it.
        if (!Strings.isNullOrEmpty(remoteConfig.getLegal_msg()) && UtilMethods.canShowLegalMsg(activity)) {
            binding.txtLegalMsg.setText(Html.fromHtml(remoteConfig.getLegal_msg()));
        }
        binding.btnLogin.setText(R.string.str_login);
        binding.btnLogin.setOnClickListener(v -> {
            // Trimmed before the check, so a code of only spaces is rejected with a toast.
            String code = binding.etActivationCode.getText().toString().trim();
            if (code.isEmpty()) {
                Toast.makeText(activity, R.string.str_enter_code, Toast.LENGTH_SHORT).show();
                return;
            }
            // The code is the only field sent; "LoginWithCode" labels this kind of login.
            Map<String, String> fields = new HashMap<>();
            fields.put("code", code);
            activity.onlineLogin(remoteConfig.getOnlineCodeLogin(), fields, "LoginWithCode", binding.progressLogin);
        });
        binding.etActivationCode.requestFocus();
        return binding.getRoot();
    }
}
