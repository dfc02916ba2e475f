/*
 * Fills the VPN login form from PrefManager and shows in the header whether the VPN is connected,
 * read once when the view is made. OK trims the username, requires both fields to be non-empty,
 * saves them and closes the activity; otherwise it shows a prompt and stays open.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.utils.PrefManager;

import app.binding.dialog.DialogVpnUserpassBinding;
import de.blinkt.openvpn.core.u1833u183cu1814_2;

/**
 * The VPN (dialog_vpn_userpass): whether the VPN is connected, and the VPN login, kept for the
 * VPN to connect with. OK keeps a filled-in login and closes; Cancel closes.
 */
public class SettingsVpnFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogVpnUserpassBinding binding = DialogVpnUserpassBinding.inflate(inflater, container, false);
        PrefManager prefs = MyApplication.getInstance().getPrefManager();
        // u1833u183cu1814_2.ᠨᠺᠦ() is the VPN library's VpnStatus.isVPNActive().
        binding.headerSimpleRecording.setText(getString(R.string.vpn_title) + ": "
                + getString(u1833u183cu1814_2.ᠨᠺᠦ() ? R.string.vpn_connected : R.string.vpn_not_connected));
        // The layout's labels and hints are set here in code, so this layout shows the VPN texts
        // on this screen.
        binding.txtreqName.setText(R.string.vpn_username);
        binding.txtreqName1.setText(R.string.vpn_password);
        binding.etUserName.setHint(R.string.vpn_username);
        binding.etPass.setHint(R.string.vpn_password);
        // The saved values fill the fields, so pressing OK without changes saves the same login
        // again.
        binding.etUserName.setText(prefs.getVpnUsername());
        binding.etPass.setText(prefs.getVpnPassword());
        binding.btnCancel.setOnClickListener(v -> requireActivity().finish());
        binding.btnOk.setOnClickListener(v -> {
            // Only the username is trimmed. A username of only spaces counts as empty, while
            // spaces in the password are kept as typed.
            String username = binding.etUserName.getText().toString().trim();
            String password = binding.etPass.getText().toString();
            // If either field is empty, a toast is shown and the stored values stay unchanged.
            if (username.isEmpty() || password.isEmpty()) {
                Toast.makeText(requireContext(), R.string.vpn_enter_login, Toast.LENGTH_SHORT).show();
                return;
            }
            prefs.setVpnUsername(username);
            prefs.setVpnPassword(password);
            Toast.makeText(requireContext(), R.string.vpn_saved, Toast.LENGTH_SHORT).show();
            // The activity closes only after a successful save.
            requireActivity().finish();
        });
        return binding.getRoot();
    }
}
