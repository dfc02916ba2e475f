/*
 * Builds the device activation screen for this device's MAC address. When the remote configuration
 * gives an activation address, a QR image of that page with the MAC appended is loaded. A
 * non-empty code is sent together with the MAC to the configured activation endpoint through the
 * host activity's online login. A legal message appears only when the configuration has one and
 * the activity allows it. "Add playlist" ends the login step through loginDone, without
 * activating.
 */
package com.zalnotec.androidx.videoplayer.fragments.logins;

import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.CustomLoginActivity;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;

import java.util.HashMap;
import java.util.Map;

import app.binding.dialog.LoginWithActivateDeviceBinding;

/**
 * Activate this device: the QR leads to the provider's activation page for this device's MAC
 * address; the code given there activates the device and logs in. "Add playlist" skips.
 */
public class LoginWithActivateDeviceFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoginWithActivateDeviceBinding binding = LoginWithActivateDeviceBinding.inflate(inflater, container, false);
        CustomLoginActivity activity = (CustomLoginActivity) requireActivity();
        RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
        // Read once; the same MAC appears in the on-screen text and in the QR page, and is sent
        // with the code.
        String mac = UtilMethods.getMacAddress(activity);
        // Hidden until a login starts; it is passed to onlineLogin below as the progress view.
        binding.progressBar.setVisibility(View.GONE);
        binding.txtScanQr.setText(R.string.str_activate_scan);
        binding.txtScanQrMsg.setText(getString(R.string.str_activate_device_id, mac));
        binding.txtSteps.setText(R.string.str_activate_steps);
        binding.txtActiveCode.setHint(getString(R.string.str_hint_code));
        binding.btnLoginCodeSubmit.setText(R.string.str_login);
        binding.btnLoginAddPlaylist.setText(R.string.str_add_playlist);
        // Both conditions are needed: a null or empty message, or a refusal from canShowLegalMsg,
        // leaves the text view as the layout set it.
        if (!Strings.isNullOrEmpty(remoteConfig.getLegal_msg()) && UtilMethods.canShowLegalMsg(activity)) {
            binding.txtLegalMsg.setText(Html.fromHtml(remoteConfig.getLegal_msg()));
        }
        // With no activation address configured, no QR image is loaded.
        if (!Strings.isNullOrEmpty(remoteConfig.getActivate_url())) {
            // The MAC goes in as a query value, so an activation address A and a MAC M give the
            // page A?mac=M.
            String page = remoteConfig.getActivate_url() + "?mac=" + mac;
            // The QR image comes from the base URL in preferences, with a 250x250 size and the
            // page as its data parameter. Uri.encode escapes the page's own "?", "=", ":" and "/"
            // so that it survives as one query value.
            Glide.with(activity)
                    .load(MyApplication.getInstance().getPrefManager().getQrImageUrl() + "?size=250x250&data=" + Uri.encode(page))
                    .into(binding.imgQrCode);
        }
        binding.btnLoginCodeSubmit.setOnClickListener(v -> {
            // The code is trimmed, so one made only of spaces counts as empty and is not sent.
            String code = binding.edtLoginActiveCode.getText().toString().trim();
            if (code.isEmpty()) {
                Toast.makeText(activity, R.string.str_enter_code, Toast.LENGTH_SHORT).show();
                return;
            }
            // The service receives both the MAC and the code; "ActivateDevice" labels this kind of
            // login.
            Map<String, String> fields = new HashMap<>();
            fields.put("mac", mac);
            fields.put("code", code);
            activity.onlineLogin(remoteConfig.getOnlineActivate(), fields, "ActivateDevice", binding.progressBar);
        });
        binding.btnLoginAddPlaylist.setOnClickListener(v -> activity.loginDone());
        binding.edtLoginActiveCode.requestFocus();
        return binding.getRoot();
    }
}
