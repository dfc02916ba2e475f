/*
 * Lets the user pick a login method inside a CustomLoginActivity, or sends them straight to
 * MainActivity when a stored session or auto-login allows it. When the view is created, the stored
 * online user is checked first, and only then are the buttons built. Each method button logs an
 * event and hands a login type to the host. The skip button and the auto-login path both end in
 * proceedAfterLogin, which copies user flags into the host's loginSettings, marks the user logged
 * in and replaces the host with MainActivity. Remote config decides the legal text and which
 * methods are visible.
 */
package com.zalnotec.androidx.videoplayer.fragments.logins;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.common.base.Strings;
import com.zalnotec.androidx.videoplayer.MainActivity;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.CustomLoginActivity;
import com.zalnotec.androidx.videoplayer.models.OnlineUserModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.zalnotec.androidx.videoplayer.views.SplashSubBtnTextView;
import com.megatvplussmartv.main.purple.R;

import analytics.EventTracker;

public class CustomLoginSelectionFragment  extends Fragment  {
    /**
     * Bundle keys for the two factory arguments; newInstance writes them and onCreate reads them
     * back.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final String TAG = "CustomLoginSelectionFrg";


    public SplashSubBtnTextView loginWithQrButton;
    public SplashSubBtnTextView activateDeviceButton;
    public SplashSubBtnTextView idPasswordButton;
    public TextView skipButton;
    public SplashSubBtnTextView loginWithCodeButton;
    public SplashSubBtnTextView loginWithMacButton;
    public String param1;
    public String param2;
    /**
     * Set in onCreate by casting getActivity(), so any other host class throws ClassCastException
     * there. Every later use depends on that cast having run.
     */
    public CustomLoginActivity activity;

    public CustomLoginSelectionFragment() {
        // Required empty public constructor
    }




    /**
     * Storing values in the arguments Bundle, rather than in fields, lets the framework restore
     * them when it recreates the fragment.
     */
    public static CustomLoginSelectionFragment newInstance(String param1, String param2) {
        CustomLoginSelectionFragment fragment = new CustomLoginSelectionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds, labels, wires and shows or hides the login buttons. It must run after onCreate,
     * because every step uses activity.
     */
    private void initViews(View view) {
        loginWithQrButton = view.findViewById(R.id.txtLoginWithQR);
        activateDeviceButton = view.findViewById(R.id.txtActivateDevice);
        idPasswordButton = view.findViewById(R.id.txtIDPassword);
        skipButton = view.findViewById(R.id.btn_login_skip);
        loginWithMacButton = view.findViewById(R.id.txtLoginWithMac);

        loginWithCodeButton = view.findViewById(R.id.txtLoginWithCode);

        RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();

        // The legal text is set only when remote config has a non-empty message and the host
        // allows it. Otherwise the TextView keeps whatever the layout gives it.
        if (!Strings.isNullOrEmpty(remoteConfig.getLegal_msg()) && UtilMethods.canShowLegalMsg(activity)) {
            TextView tv = view.findViewById(R.id.txtLegalMsg);
            tv.setText(Html.fromHtml(remoteConfig.getLegal_msg()));
        }

        // getDimension returns pixels as a float, so the int cast drops the fraction: 72.75
        // becomes 72.
        loginWithQrButton.setup(
                activity.getString(R.string.str_dashboard_login_with_qr),
                14,
                R.drawable.ic_login_with_qr,
                (int) activity.getResources().getDimension(R.dimen.splash_sub_btn_size)
        );

        activateDeviceButton.setup(
                activity.getString(R.string.str_dashboard_login_activate_device),
                14,
                R.drawable.ic_login_with_activate_device_ui,
                (int) activity.getResources().getDimension(R.dimen.splash_sub_btn_size)
        );

        idPasswordButton.setup(
                activity.getString(R.string.str_dashboard_login_id_password),
                14,
                R.drawable.ic_login_with_id_password,
                (int) activity.getResources().getDimension(R.dimen.splash_sub_btn_size)
        );

        loginWithMacButton.setup(
                activity.getString(R.string.str_dashboard_login_mac_id),
                14,
                R.drawable.ic_login_with_mac,
                (int) activity.getResources().getDimension(R.dimen.splash_sub_btn_size)
        );

        loginWithCodeButton.setup(
                activity.getString(R.string.str_dashboard_login_with_code),
                14,
                R.drawable.ic_login_with_code,
                (int) activity.getResources().getDimension(R.dimen.splash_sub_btn_size)
        );

        // The QR path logs a screen view against the activity, while the other buttons log a click
        // against the fragment.
        loginWithQrButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.getInstance().logScreen(activity,"LoginWithQR");
                        // Each button hands the host its own login type code.
                        activity.setLoginType(CustomLoginActivity.LOGIN_QR);
                    }
                }
        );

        loginWithCodeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.getInstance().logClick(CustomLoginSelectionFragment.this,"LoginWithCode");
                        activity.setLoginType(CustomLoginActivity.LOGIN_CODE);
                    }
                }
        );

        activateDeviceButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.getInstance().logClick(CustomLoginSelectionFragment.this,"ActivateDevice");
                        activity.setLoginType(CustomLoginActivity.LOGIN_ACTIVATE_DEVICE);
                    }
                }
        );

        idPasswordButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.getInstance().logClick(CustomLoginSelectionFragment.this,"IDPassword");
                        activity.setLoginType(CustomLoginActivity.LOGIN_ID_PASSWORD);
                    }
                }
        );

        loginWithMacButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.getInstance().logClick(CustomLoginSelectionFragment.this,"LoginWithMac");
                        activity.setLoginType(CustomLoginActivity.LOGIN_MAC);
                    }
                }
        );


        // Skipping passes null, so proceedAfterLogin leaves loginSettings alone and only sets the
        // login flags and opens MainActivity.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().logClick(CustomLoginSelectionFragment.this,"login_skip");
                proceedAfterLogin(null);
            }
        });


        // Focus is requested before the visibility checks below, so it lands on the ID/password
        // button even if that button is then hidden.
        idPasswordButton.requestFocus();
        // check if buttons are enabled or not
        if (UtilMethods.isActivateEnabled(remoteConfig)) {
            activateDeviceButton.setVisibility(View.VISIBLE);
        } else {
            activateDeviceButton.setVisibility(View.GONE);
        }

        // Each method is toggled on its own flag. GONE takes the button out of the layout, so the
        // remaining buttons close up instead of leaving gaps.
        if (UtilMethods.isQrEnabled(remoteConfig)) {
            loginWithQrButton.setVisibility(View.VISIBLE);
        } else {
            loginWithQrButton.setVisibility(View.GONE);
        }

        if (UtilMethods.isCodeEnabled(remoteConfig)) {
            loginWithCodeButton.setVisibility(View.VISIBLE);
        } else {
            loginWithCodeButton.setVisibility(View.GONE);
        }

        if (UtilMethods.isMacEnabled(remoteConfig)) {
            loginWithMacButton.setVisibility(View.VISIBLE);
        } else {
            loginWithMacButton.setVisibility(View.GONE);
        }

        if (UtilMethods.isIdPasswordEnabled(remoteConfig)) {
            idPasswordButton.setVisibility(View.VISIBLE);
        } else {
            idPasswordButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate runs after the fragment is attached.
        activity = (CustomLoginActivity) getActivity();
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_custom_login_selection, container, false);
        // Auto-login is checked before the views are built. If it navigates away, initViews still
        // runs and the view is still returned, while the host finishes.
        checkAutoLogin();
        initViews(view);
        EventTracker.getInstance().logMessage("LOGIN ", "CustomLoginSelectionFragment");

        return view;
    }

    /**
     * Decides whether the saved session is enough to skip this screen. With auto-login on, it
     * proceeds even if no user is stored, and proceedAfterLogin handles that null. With it off, it
     * needs a stored user whose id is neither null nor empty. For example, an id of "" keeps the
     * user on the selection screen.
     */
    private void checkAutoLogin() {
        OnlineUserModel onlineUserModel = MyApplication.getInstance().getPrefManager().getOnlineUser();
        if (MyApplication.getInstance().getPrefManager().isAutoLoginEnabled()) {
            UtilMethods.logDebug("login123_iffff", ("else iffff"));

            proceedAfterLogin(
                    onlineUserModel);
        } else {
            if (onlineUserModel != null) {
                UtilMethods.logDebug("login123_iffff", String.valueOf(onlineUserModel));

                if (onlineUserModel.getUserId() != null && !onlineUserModel.getUserId().equalsIgnoreCase("")) {
                    proceedAfterLogin(
                            onlineUserModel);
                }
            }
        }
    }
    /**
     * A null response, as from skip, skips the settings block entirely.
     */
    private void proceedAfterLogin(OnlineUserModel response) {
        if (response != null) {

            if (response.isPrivateAccess()) {
                // The private-access flag is copied from the user every time, overwriting any
                // earlier value.
                activity.loginSettings.setIs_private_access_on(true);
            } else {
                activity.loginSettings.setIs_private_access_on(false);
            }

            // Ads are only ever switched off here, never switched on. If showAds is true and the
            // user is premium it becomes false. If showAds is already false it stays false
            // whatever the premium flag says.
            if(activity.loginSettings.isShowAds()){
                if(response.isPremium()){
                    activity.loginSettings.setShowAds(false);
                }else {
                    activity.loginSettings.setShowAds(true);
                }
            }

        }

        // Both preference flags are written before MainActivity starts, so they are already set
        // when it reads them.
        MyApplication.getInstance().getPrefManager().setLoggedIn(true);
        MyApplication.getInstance().getPrefManager().setLoginCompleted(true);
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        // Finishing the host removes the login screen from the back stack, so Back from
        // MainActivity does not return here.
        activity.finish();
    }
}
