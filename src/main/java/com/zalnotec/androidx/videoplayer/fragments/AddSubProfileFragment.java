/*
 * Lets the user add a sub profile under the host activity's parent profile by entering a name,
 * picking an icon theme from a swiping pager and optionally marking it as the default sub login.
 * onCreateView inflates the layout and bindViews wires the clicks, while the theme pager is filled
 * later through a posted runnable. A click on add runs validateProfileName, then checkNameAndSave,
 * which reads the parent's profiles from AppDatabase and rejects a name already in use. Then
 * saveProfile builds a copy of the parent's connection settings with buildSubProfile, inserts it
 * and sends the activity back to its list page. The selected state of defaultCheckLayout and the
 * pager's current item are the state buildSubProfile reads when it builds the record.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.libsdk.networking.AsyncTask2;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.SubProfileActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.ThemeModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.zalnotec.androidx.videoplayer.views.PurpleViewPager;
import com.zalnotec.androidx.videoplayer.views.viewpagerdotsindicator.DotsIndicator;
import com.megatvplussmartv.main.purple.R;

import java.util.ArrayList;
import java.util.List;

import common.ThemeResources;
import analytics.EventTracker;

import adapters.ThemePagerAdapter;

/**
 * Implements PurpleViewPager.PageListener so setupThemePager can register it with setlistner; both
 * callbacks here do nothing.
 */
public class AddSubProfileFragment extends Fragment implements PurpleViewPager.PageListener {

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final String TAG = "AddSubProfileFragment";

    public Object connectionInfo;


    public String defaultChecked;
    public Context context;


    public TextView addProfileButton;
    public TextView rememberText;
    public ImageView userLogo;
    public ImageView editIcon;
    public LinearLayout defaultProfileLayout;
    public EditText profileNameInput;
    public SubProfileActivity activity;

    /**
     * Empty until setupThemePager replaces it with loadThemes; buildSubProfile indexes it by the
     * pager's current item, so saving depends on the pager having been set up first.
     */
    public ArrayList<ThemeModel> themes = new ArrayList<>();
    public PurpleViewPager themeViewPager;
    public DotsIndicator dotsIndicator;
    /**
     * Rebuilt from the database on each duplicate check; it holds the sub profile names found for
     * the parent.
     */
    public ArrayList<String> existingProfileNames;
    /**
     * Its selected flag is the only place the "make default" choice is kept; two click targets
     * toggle it and buildSubProfile reads it.
     */
    public LinearLayout defaultCheckLayout;


    /**
     * Stores the profile under ARG_PARAM1 only, so defaultChecked ends up null in onCreate.
     */
    public static AddSubProfileFragment newInstance(ConnectionInfoModel connectionInfo) {
        AddSubProfileFragment fragment = new AddSubProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, connectionInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the one-argument factory, plus the string under ARG_PARAM2.
     */
    public static AddSubProfileFragment newInstance(ConnectionInfoModel connectionInfo, String default_checked) {
        AddSubProfileFragment fragment = new AddSubProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, connectionInfo);
        args.putString(ARG_PARAM2, default_checked);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a SubProfileActivity, or this cast throws ClassCastException;
        // saveProfile and checkNameAndSave later read its parentProfile.
        activity = (SubProfileActivity) getActivity();
        context = getContext();
        // Without arguments both fields stay null; the one-argument newInstance leaves
        // defaultChecked null.
        if (getArguments() != null) {
            connectionInfo = getArguments().getParcelable(ARG_PARAM1);
            defaultChecked = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound as soon as the layout is inflated, so every field used by the click
        // handlers is set before any click can arrive.
        View v = inflater.inflate(R.layout.fragment_add_sub_profile, container, false);
        bindViews(v);
        return v;
    }

    /**
     * The adapter is given the pager's current height and width, which are only known after
     * layout; this is why bindViews posts this call instead of running it directly.
     */
    public final void setupThemePager() {
        themes = loadThemes();
        themeViewPager.setAdapter(
                new ThemePagerAdapter(
                        getChildFragmentManager(),
                        context,
                        themes,
                        themeViewPager.getHeight(),
                        themeViewPager.getWidth()
                )
        );
        themeViewPager.setAnimationEnabled(true);
        themeViewPager.setFadeEnabled(true);
        themeViewPager.setFadeFactor(0.6f);
        themeViewPager.setlistner(this);
        // Starts on the middle theme: with 5 themes, 5 / 2 gives item 2; with no themes it is item
        // 0.
        themeViewPager.setCurrentItem(themes.size() / 2);
        themeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The indicator is attached only after the adapter is set, so it can take its page count
        // from it.
        dotsIndicator.setViewPager(themeViewPager);
        themeViewPager.requestFocus();
    }

    /**
     * Pairs each name in ThemeResources.themeNames with the thumb at the same index, so
     * themeThumbs must be at least as long as themeNames or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public final ArrayList<ThemeModel> loadThemes() {
        ArrayList<ThemeModel> themes = new ArrayList<>();
        String[] themeNames = ThemeResources.themeNames;
        int i = 0;
        for (String name : themeNames) {
            ThemeModel model = new ThemeModel();
            model.setTheme_name(name);
            model.setTheme_thumb(ThemeResources.themeThumbs[i]);
            themes.add(model);
            i++;
        }
        return themes;
    }


    @Override
    public void onPagerStart() {

    }

    @Override
    public void onPagerIdle() {

    }

    /**
     * Returns "" when either part is null or empty; otherwise parent "Home" and sub "Kids" give
     * "Home ( Kids ) ", trailing space included.
     */
    public static String buildFriendlyName(String parent,String sub) {
        String separator = " ( ";
        String bracketClose = " ) ";
        if (parent == null || parent.equalsIgnoreCase("") || sub == null || sub.equalsIgnoreCase(""))
            return "";

        return parent + separator + sub + bracketClose;

    }

    public final ConnectionInfoModel buildSubProfile(ConnectionInfoModel parent) {
        // A new default sub profile clears the default flag on the existing ones
        if (defaultCheckLayout.isSelected()) {
            List<ConnectionInfoModel> connectionInfoModelList = AppDatabase.getDatabase(context).getProfilesByUid(parent.getUid());
            if (connectionInfoModelList != null && !connectionInfoModelList.isEmpty()) {
                for (ConnectionInfoModel connectionInfo : connectionInfoModelList) {
                    connectionInfo.setIs_default_sub_login_profile(false);
                    AppDatabase.getDatabase(context).update(connectionInfo);
                }
            }

        }
        ConnectionInfoModel subProfile = new ConnectionInfoModel();
        // The friendly name is built from the trimmed input, so "Kids  " under parent "Home" still
        // gives "Home ( Kids ) ".
        subProfile.setFriendly_name(buildFriendlyName(parent.getFriendly_name(), profileNameInput.getText().toString().trim()));
        // The connection settings below are copied one by one from the parent, so the sub profile
        // reaches the same server with the same credentials and EPG options.
        subProfile.setDomain_url(parent.getDomain_url());
        subProfile.setUsername(parent.getUsername());
        subProfile.setPassword(parent.getPassword());
        subProfile.setType(parent.getType());
        subProfile.setEpg_mode(parent.getEpg_mode());
        subProfile.setEpg_offset(parent.getEpg_offset());
        subProfile.setGroup_channel_numbering(parent.getGroup_channel_numbering());
        subProfile.setExpire_date(parent.getExpire_date());
        subProfile.setIs_main_profile(false);
        subProfile.setIs_sub_profile(true);
        // Links the record to its parent through the parent's uid, the same uid used to look up
        // siblings in checkNameAndSave.
        subProfile.setParent_profile_id(parent.getUid());
        // Stored trimmed, matching the trimmed value checkNameAndSave compares against existing
        // names.
        subProfile.setSub_profile_name(profileNameInput.getText().toString().trim());
        subProfile.setIs_default_sub_login_profile(defaultCheckLayout.isSelected());
        // The icon is the theme under the pager's current item: if the pager shows item 2,
        // themes.get(2) supplies the name; String.valueOf turns a null name into "null".
        subProfile.setSub_profile_ic_name(String.valueOf(themes.get(themeViewPager.getCurrentItem()).getTheme_name()));
        subProfile.setEpg_url(parent.getEpg_url());
        subProfile.setVod_url(parent.getVod_url());

        subProfile.setUser_agent(parent.getUser_agent());
        subProfile.setResolvebeforedomain(parent.getResolvebeforedomain());
        subProfile.setCodelogindata(parent.getCodelogindata());
        subProfile.setCodemodetoken(parent.getCodemodetoken());
        subProfile.setIscodemode(parent.getIscodemode());
        subProfile.setDeviceActiveCode(parent.getDeviceActiveCode());
        subProfile.setMacKey(parent.isMacKey());
        subProfile.setDefaultLiveCategoryL19(parent.getDefaultLiveCategoryL19());
        subProfile.setDefaultVodCategoryL19(parent.getDefaultVodCategoryL19());
        subProfile.setDefaultSeriesCategoryL19(parent.getDefaultSeriesCategoryL19());
        subProfile.setXstreamTimeZone(parent.getXstreamTimeZone());
        subProfile.setOneStream(parent.isOneStream());
        subProfile.setOneStreamToken(parent.getOneStreamToken());

        subProfile.setXstreamDNSID(parent.getXstreamDNSID());
        subProfile.setSubDomainUrl(parent.getSubDomainUrl());
        subProfile.setXstreamDNSTitle(parent.getXstreamDNSTitle());

        return subProfile;

    }


    @SuppressLint("StaticFieldLeak")
    public final void saveProfile() {
        new AsyncTask2<Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                // The parent comes from the host activity at the time the task runs, not from the
                // fragment arguments.
                ConnectionInfoModel parent = activity.parentProfile;
                ConnectionInfoModel subProfile = buildSubProfile(parent);
                AppDatabase.getDatabase(context).insert(subProfile);
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                // The list page is shown only after the insert has finished, so it can include the
                // new profile.
                Toast.makeText(activity, "User profile added successfully.", Toast.LENGTH_SHORT).show();
                activity.navigateTo(SubProfileActivity.PAGE_LIST, null);
            }
        }.execute();

    }

    /**
     * Rejects an empty name first, then one with a leading or trailing space: "Kids" passes, while
     * " Kids" and "Kids " are refused with an error on the field.
     */
    public final boolean validateProfileName() {
        if (profileNameInput.getText().toString().length() <= 0) {
            profileNameInput.setError(context.getString(R.string.login_enter_profile_name));
            profileNameInput.requestFocus();
            return false;
        }
        if (profileNameInput.getText().toString().startsWith(" ") || profileNameInput.getText().toString().endsWith(" ")) {
            profileNameInput.setError("Profile name can't be start/end with space");
            profileNameInput.requestFocus();
            return false;
        }
        return true;

    }


    /**
     * Flips the same flag as onRememberClick, so the box and its label both toggle the default
     * choice.
     */
    public final void toggleDefaultSelection(View view) {
        defaultCheckLayout.setSelected(!defaultCheckLayout.isSelected());

    }

    /**
     * Order matters: local validation runs first, and the event is tracked and the database
     * queried only for a name that passed it.
     */
    public final void onAddProfileClicked() {
        if (validateProfileName()) {
            EventTracker.getInstance().trackEvent(this, "add profile");
            checkNameAndSave();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void checkNameAndSave() {
        new AsyncTask2<Void, Void>() {
            // Carries the query result from doInBackground to onPostExecute.
            public List<ConnectionInfoModel> connectionInfoList;

            @Override
            public Void doInBackground(Void... voids) {
                connectionInfoList = AppDatabase.getDatabase(context).getProfilesByUid(activity.parentProfile.getUid());
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                // With no existing profiles for the parent there is nothing to clash with, so the
                // profile is saved straight away.
                if (connectionInfoList != null && !connectionInfoList.isEmpty()) {
                    existingProfileNames = new ArrayList<>();
                    for (ConnectionInfoModel connectionInfo : connectionInfoList) {
                        existingProfileNames.add(connectionInfo.getSub_profile_name());
                    }
                    if (existingProfileNames != null && !existingProfileNames.isEmpty()) {
                        for (String name : existingProfileNames) {
                            // The comparison ignores case, so "kids" is refused when "Kids"
                            // exists; the first match shows the error and returns without saving.
                            if (name.equalsIgnoreCase(profileNameInput.getText().toString().trim())) {
                                profileNameInput.setError(context.getString(R.string.already_profile_exist_error));
                                profileNameInput.requestFocus();
                                return;
                            }
                        }
                        saveProfile();
                    } else {
                        saveProfile();
                    }
                } else {
                    saveProfile();
                }

            }
        }.execute();


    }


    public final void bindViews(View view) {
        addProfileButton = view.findViewById(R.id.btn_add_profile);
        rememberText = view.findViewById(R.id.txt_remember);
        userLogo = view.findViewById(R.id.user_logo);
        profileNameInput = view.findViewById(R.id.et_user_profile_name);
        defaultProfileLayout = view.findViewById(R.id.ll_default_profile_selection);
        defaultCheckLayout = view.findViewById(R.id.sf_linear);
        editIcon = view.findViewById(R.id.tv_edit);
        themeViewPager = view.findViewById(R.id.purpleViewPager);
        dotsIndicator = view.findViewById(R.id.dots_indicator);

        // Each click target goes through its own method reference; the handler for the add button
        // leads into validation and saving.
        addProfileButton.setOnClickListener(this::onAddButtonClick);
        rememberText.setOnClickListener(this::onRememberClick);
        defaultCheckLayout.setOnClickListener(this::toggleDefaultSelection);
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        userLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The pager needs its measured size before the adapter is built
        themeViewPager.post(new Runnable() {
            @Override
            public void run() {
                setupThemePager();
            }
        });
        // The remote config decides whether the default-profile option is shown; when it is hidden
        // the flag stays as last set, unselected unless toggled.
        if (UtilMethods.shouldShowDefaultProfile(MyApplication.getRemoteConfig()))
            defaultProfileLayout.setVisibility(View.VISIBLE);
        else
            defaultProfileLayout.setVisibility(View.GONE);
    }

    public final void onAddButtonClick(View view) {
        onAddProfileClicked();
    }

    /**
     * Toggles the same selected flag as toggleDefaultSelection.
     */
    public final void onRememberClick(View view) {
        defaultCheckLayout.setSelected(!defaultCheckLayout.isSelected());
    }
}
