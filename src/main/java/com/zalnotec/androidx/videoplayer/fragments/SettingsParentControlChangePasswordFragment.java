/*
 * Lets the user replace the stored parental-control password through a three-field form. Tapping
 * Cancel simply closes the host activity. Tapping OK runs validateInputs and, only if it passes,
 * saves the new password through the app's preference manager, shows a toast and closes the
 * activity. The views must be bound in onCreateView before any click, because the handlers and the
 * checks read the bound fields and the context set in onCreate.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.megatvplussmartv.main.purple.R;

import java.util.Objects;

public class SettingsParentControlChangePasswordFragment extends Fragment implements View.OnClickListener {
    public static final String REQ_TAG = "req_tag";
    public Context context;
    public String reqTag;
    public FrameLayout frameLayout;
    public EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    public TextView cancelButton, okButton;

    public static SettingsParentControlChangePasswordFragment newInstance(String reqTag) {
        SettingsParentControlChangePasswordFragment fragment = new SettingsParentControlChangePasswordFragment();
        Bundle args = new Bundle();
        args.putString(REQ_TAG, reqTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getArguments() != null) {
            reqTag = getArguments().getString(REQ_TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setting_parent_control_change_password, container, false);
        bindViews(root);
        return root;
    }

    private void bindViews(View v) {

        frameLayout = v.findViewById(R.id.frame_cp);

        oldPasswordInput = v.findViewById(R.id.cp_et_old_password);
        newPasswordInput = v.findViewById(R.id.cp_et_new_password);
        confirmPasswordInput = v.findViewById(R.id.cp_et_confirm_new_password);

        cancelButton = v.findViewById(R.id.cp_btn_cancel);
        okButton = v.findViewById(R.id.cp_btn_ok);
        // This fragment is the click listener for both buttons, and onClick tells them apart by
        // view id.
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cp_btn_cancel:
                // requireNonNull throws if the fragment is no longer attached to an activity when
                // the click arrives.
                Objects.requireNonNull(getActivity()).finish();
                break;

            case R.id.cp_btn_ok:

                UtilMethods.log("thread123_",Thread.currentThread().getName()+"");
                if (validateInputs()) {
                    // Only the new-password field is saved; validateInputs has already made sure
                    // the confirm field matches it.
                    String password = newPasswordInput.getText().toString();
                    MyApplication.getInstance().getPrefManager().setPassword(password);
                    Toast.makeText(context, "Password Changed Successfully", Toast.LENGTH_SHORT).show();
                    Objects.requireNonNull(getActivity()).finish();
                }
                break;

            default:
                break;
        }
    }

    public final boolean validateInputs() {
        // The checks run in field order and stop at the first empty field, putting an error on
        // that field only. For example, with old and new both empty, only the old field is marked.
        if (oldPasswordInput.getText().toString().length() <= 0) {
            oldPasswordInput.setError(context.getString(R.string.parental_enter_old_password));
            return false;
        } else if (newPasswordInput.getText().toString().length() <= 0) {
            newPasswordInput.setError(context.getString(R.string.parental_enter_new_password));
            return false;
        } else if (confirmPasswordInput.getText().toString().length() <= 0) {
            confirmPasswordInput.setError(context.getString(R.string.parental_enter_confirm_new_password));
            return false;
        }

        String prevPassword = MyApplication.getInstance().getPrefManager().getPassword();

        // When no password is stored yet, any non-empty old password is accepted; otherwise it
        // must equal the stored one, compared ignoring case.
        if (prevPassword != null) {
            if (!oldPasswordInput.getText().toString().equalsIgnoreCase(prevPassword)) {
                Toast.makeText(context, context.getString(R.string.parental_invalid_old_password), Toast.LENGTH_LONG).show();
                return false;
            }
        }

        // New and confirm are also compared ignoring case, so "Abc" and "abc" pass; the value
        // saved is the new field exactly as typed.
        if (!newPasswordInput.getText().toString().equalsIgnoreCase(confirmPasswordInput.getText().toString())) {
            Toast.makeText(context, context.getString(R.string.login_confirm_password_same), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }
}
