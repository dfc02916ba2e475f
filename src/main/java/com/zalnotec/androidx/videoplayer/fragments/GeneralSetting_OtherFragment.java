/*
 * Shows a settings screen with toggles for aspect handling, an OK-to-play option and a Massive
 * opt-in. Each toggle reads its state from stored preferences and writes it back when clicked.
 * onCreate captures the host activity, and onCreateView uses it when bindViews sets each row's
 * visibility and selection. bindViews ends by requesting the Massive client, which is initialized
 * while its state is NotInitialized and then started or stopped to match the stored Massive flag.
 * Clicking the Massive row flips that flag, starts or stops the client if it has arrived, and
 * keeps the row text and selection in step.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.massive.sdk.InitCallback;
import com.massive.sdk.MassiveClient;
import com.massive.sdk.MassiveClientListener;
import com.massive.sdk.MassiveNotificationOptions;
import com.massive.sdk.MassiveOptions;
import com.massive.sdk.MassiveServiceType;
import com.massive.sdk.State;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.SettingGeneralActivity;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.megatvplussmartv.main.purple.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import helpers.DateFormatHelper;

import analytics.EventTracker;

/**
 * Serves as the click listener for every row; onClick dispatches on the clicked view's id.
 */
public class GeneralSetting_OtherFragment extends Fragment implements View.OnClickListener {

    public static final String LOG_TAG = "GSetting_OtherFrag";
    public static final String MEDIA_TYPE_KEY = "media_type";
    /**
     * Set in onCreate by casting getActivity(), so hosting this fragment in any other activity
     * type throws ClassCastException there.
     */
    public SettingGeneralActivity settingActivity;
    public LinearLayout aspectLayout, okToPlayLayout,
            brightDataLayout, massiveDataLayout;
    public View brightSdkLabel, massiveLabel;
    public TextView massiveText;
    public boolean massiveEnabled;
    public ConnectionInfoModel connectionInfo;


    private void bindViews(View view) {
        aspectLayout = view.findViewById(R.id.ll_aspect);
        okToPlayLayout = view.findViewById(R.id.llOkToPlay);
        brightDataLayout = view.findViewById(R.id.llBrightData);
        massiveDataLayout = view.findViewById(R.id.llMassiveData);
        brightSdkLabel = view.findViewById(R.id.txtBrightSdkLabel);
        massiveText = view.findViewById(R.id.txtMassiveText);
        massiveLabel = view.findViewById(R.id.txtMassiveLabel);

        aspectLayout.setOnClickListener(this);
        okToPlayLayout.setOnClickListener(this);
        brightDataLayout.setOnClickListener(this);
        massiveDataLayout.setOnClickListener(this);
        // Selection mirrors the stored preference, so each row shows its current state before any
        // click.
        aspectLayout.setSelected(MyApplication.getInstance().getPrefManager().isAspectEnabled());
        okToPlayLayout.setSelected(MyApplication.getInstance().getPrefManager().isOkToPlayEnabled());
        // The OK-to-play row appears only when DateFormatHelper.isAppInstalled returns true for
        // the application context.
        if (DateFormatHelper.isAppInstalled(MyApplication.getContext())) {
            okToPlayLayout.setVisibility(View.VISIBLE);
        } else {
            okToPlayLayout.setVisibility(View.GONE);
        }
        // The Bright Data label and row are hidden unconditionally, whatever the preferences hold.
        brightSdkLabel.setVisibility(View.GONE);
        brightDataLayout.setVisibility(View.GONE);
        // The text describes what the next click will do: when Massive is enabled it offers
        // disabling, and when disabled it offers enabling.
        if (UtilMethods.isMassiveAvailable(settingActivity)) {
            massiveLabel.setVisibility(View.VISIBLE);
            if (UtilMethods.isMassiveEnabled(settingActivity)) {
                massiveDataLayout.setSelected(true);
                massiveText.setText("Resume advertisements by disabling Massive ");
            } else {
                massiveDataLayout.setSelected(false);
                massiveText.setText("Remove advertisements by enabling Massive");
            }
        } else {
            massiveLabel.setVisibility(View.GONE);
            massiveDataLayout.setVisibility(View.GONE);
        }

        // Runs even when the Massive row is hidden, so the client is still started or stopped to
        // match the stored flag.
        obtainMassiveClient();
    }

    /**
     * Null until the getInstance callback delivers a client; initMassive and onClick both check
     * for null before using it.
     */
    public MassiveClient massiveClient;

    /**
     * getInstance passes the client to the callback, which stores it, attaches a state listener
     * and then calls initMassive directly.
     */
    public final void obtainMassiveClient() {
        MassiveClient.Companion.getInstance(settingActivity, new Function1<MassiveClient, Unit>() {
            @Override
            public Unit invoke(MassiveClient client) {
                massiveClient = client;
                massiveClient.setListener(new MassiveClientListener() {
                    @Override
                    public void onStateChange(@NonNull State state) {
                        // Keeps any exception thrown inside initMassive from escaping the SDK
                        // callback; the exception is only logged.
                        try {
                            Log.e(LOG_TAG, "MASSIVE --> onStateChange: " + state.name());
                            if (state == State.Initialized) {
                                initMassive();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(LOG_TAG, "MASSIVE --> catch: " + e.getMessage());
                        }
                    }
                });
                // This direct call lets initialization start at once when the delivered client is
                // already in the NotInitialized state.
                initMassive();
                return null;
            }
        });
    }

    /**
     * Runs initAsync only once both guards pass, for example: with no client yet it returns; with
     * the state Initialized it returns; only a non-null client in NotInitialized reaches
     * initAsync.
     */
    private void initMassive() {
        MassiveClient client = massiveClient;
        if (client == null) {
            Log.e(LOG_TAG, "initMassive: .........2");
            return;
        }
        if (client.getState() != State.NotInitialized) {
            Log.e(LOG_TAG, "initMassive: .........3");
            return;
        }
        Log.e(LOG_TAG, "initMassive: .........4");

        // Requests a foreground service whose notification title is the app name. The body is the
        // app name plus the notification content when Massive is available, and an empty string
        // otherwise.
        client.initAsync(
                "YOUR_MASSIVE_APP_ID",
                new MassiveOptions(
                        MassiveServiceType.Foreground,
                        new MassiveNotificationOptions(
                                getString(R.string.app_name),
                                UtilMethods.isMassiveAvailable(settingActivity) ? getString(R.string.app_name) + getString(R.string.notification_content) : "",
                                R.mipmap.ic_launcher
                        )
                )
                , new InitCallback() {
                    @Override
                    public void onFailure(@NonNull String message) {
                        Log.e(LOG_TAG, "MASSIVE --> onFailure: called");
                    }

                    @Override
                    public void onSuccess() {
                        // The flag is read when initialization completes, not when it was
                        // requested, so a toggle made while initAsync was pending is still
                        // applied.
                        if (UtilMethods.isMassiveEnabled(settingActivity)) { // if massive enabled then start
                            client.start();
                        } else {
                            client.stop();
                        }
                        Log.e(LOG_TAG, "MASSIVE --> onSuccess: called");
                    }
                });
    }


    /**
     * The three id checks are independent. Each flips the preference first, then updates the row's
     * selection and text or shows a toast. Any other id triggers only the tracking call.
     */
    @Override
    public void onClick(View v) {
        EventTracker.getInstance().trackClick(v, this);
        Activity activity = settingActivity;

        if (v.getId() == R.id.ll_aspect) {
            if (MyApplication.getInstance().getPrefManager().isAspectEnabled()) {
                MyApplication.getInstance().getPrefManager().setAspectEnabled(false);
                Toast.makeText(activity, activity.getResources().getString(R.string.setting_other_aspect_disable), Toast.LENGTH_SHORT).show();
                aspectLayout.setSelected(false);
            } else {
                MyApplication.getInstance().getPrefManager().setAspectEnabled(true);
                aspectLayout.setSelected(true);
                Toast.makeText(activity, activity.getResources().getString(R.string.setting_other_aspect_enable), Toast.LENGTH_SHORT).show();
            }
        }
        if (v.getId() == R.id.llOkToPlay) {
            if (MyApplication.getInstance().getPrefManager().isOkToPlayEnabled()) {
                MyApplication.getInstance().getPrefManager().setOkToPlayEnabled(false);
                Toast.makeText(activity, activity.getResources().getString(R.string.setting_other_ok_play_disable), Toast.LENGTH_SHORT).show();
                okToPlayLayout.setSelected(false);
            } else {
                MyApplication.getInstance().getPrefManager().setOkToPlayEnabled(true);
                okToPlayLayout.setSelected(true);
                Toast.makeText(activity, activity.getResources().getString(R.string.setting_other_ok_play_enable), Toast.LENGTH_SHORT).show();
            }
        }
        if (v.getId() == R.id.llMassiveData) {
            if (UtilMethods.isMassiveEnabled(settingActivity)) {
                // Before the client arrives, a click only changes the stored flag; initMassive's
                // onSuccess later starts or stops the client to match it.
                if (massiveClient != null) {
                    massiveClient.stop();
                }
                // The flag is written after stop or start, and bindViews and onSuccess read it
                // later to choose the text and the client state.
                UtilMethods.setMassiveEnabled(settingActivity, false);
                massiveText.setText("Remove advertisements by enabling Massive");
                massiveDataLayout.setSelected(false);
            } else {
                if (massiveClient != null) {
                    massiveClient.start();
                }
                UtilMethods.setMassiveEnabled(settingActivity, true);
                massiveDataLayout.setSelected(true);
                massiveText.setText("Resume advertisements by disabling Massive ");
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is read here, before onCreateView, because bindViews passes settingActivity
        // to the UtilMethods checks and the Massive client request.
        settingActivity = (SettingGeneralActivity) getActivity();
        // Copies the host activity's connection info at creation time; later changes to that
        // activity field are not reflected here.
        connectionInfo = settingActivity.connectionInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_settings_general_other, container, false);

        bindViews(view);
        // The screen is tracked each time the view is created, which can happen more than once
        // during one fragment's life.
        EventTracker.getInstance().trackScreen("FRAGMENT ", "GEN SET OTHER");
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(LOG_TAG, "onPause: called");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(LOG_TAG, "onResume: called");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(LOG_TAG, "onStop: called");
    }

    /**
     * Builds a new fragment with an empty argument bundle; nothing from the fragment it is called
     * on is copied to the new one.
     */
    public GeneralSetting_OtherFragment newInstance() {
        GeneralSetting_OtherFragment fragment = new GeneralSetting_OtherFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

}
