/*
 * Edits an existing sub-profile: the profile comes from the fragment arguments, its name and
 * default flag fill the form, and a theme pager is built once the pager has been laid out. Saving
 * checks the name on the main thread, then loads the user's sub-profiles in a background task and
 * rejects a name another sub-profile already uses. If the name is accepted, a second background
 * task looks up the parent profile, copies the form values and the chosen theme into the profile
 * and saves it. It then shows a toast and asks the host activity to show its list page. Fields
 * carry state between these steps: the edited profile, the theme list and the views bound in
 * bindViews.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
 * Registers itself as the pager's PageListener in setupViewPager.
 */
public class EditSubProfileFragment extends Fragment implements PurpleViewPager.PageListener {
    public static final String TAG = "EditSubProfileFragment";
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * Profile being edited; set in bindViews only when the first argument is a
     * ConnectionInfoModel, otherwise it stays null and the form starts empty.
     */
    public ConnectionInfoModel profile;
    /**
     * Names of the other sub-profiles, rebuilt on each duplicate check.
     */
    public ArrayList<String> profileNames;

    /**
     * Empty until setupViewPager runs; fillProfile indexes it by the pager's current page.
     */
    public ArrayList<ThemeModel> themes = new ArrayList<>();
    /**
     * Raw parcelable read from ARG_PARAM1 in onCreate; bindViews copies it to profile after a type
     * check.
     */
    public Object profileArgument;
    /**
     * Only the two-argument factory stores a value for this; otherwise it is null.
     */
    public String extraArgument;
    public LinearLayout defaultProfileLayout;
    public TextView addProfileButton;

    public TextView rememberText;


    public ImageView userLogo, editIcon;
    public EditText profileNameInput;
    public LinearLayout defaultToggle;
    /**
     * Host activity, cast in onCreate; a host of any other type makes that cast throw
     * ClassCastException.
     */
    public SubProfileActivity activity;
    public Context appContext;
    public PurpleViewPager themeViewPager;
    public DotsIndicator dotsIndicator;


    public EditSubProfileFragment() {
    }

    /**
     * Passing the profile through arguments lets it survive the fragment being recreated, which
     * constructor parameters would not.
     */
    public static EditSubProfileFragment newInstance(ConnectionInfoModel profile) {
        EditSubProfileFragment fragment = new EditSubProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, profile);
        fragment.setArguments(args);
        return fragment;
    }

    public static EditSubProfileFragment newInstance(ConnectionInfoModel param1, String param2) {
        EditSubProfileFragment fragment = new EditSubProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (SubProfileActivity) getActivity();
        this.appContext = getContext();
        // Without arguments both fields stay null.
        if (getArguments() != null) {
            this.profileArgument = getArguments().getParcelable(ARG_PARAM1);
            this.extraArgument = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_sub_profile, container, false);
        bindViews(view);
        EventTracker.getInstance().logEvent("FRAGMENT ", "Edit SubProfile");
        return view;
    }

    private void bindViews(View view) {
        // Any other argument type leaves profile null.
        if (this.profileArgument != null && (this.profileArgument instanceof ConnectionInfoModel)) {
            Log.e(TAG, "bindviews: mParam1:" + ((ConnectionInfoModel) this.profileArgument).toString());
            this.profile = (ConnectionInfoModel) this.profileArgument;
        }
        this.addProfileButton = view.findViewById(R.id.btn_add_profile);
        this.rememberText = view.findViewById(R.id.txt_remember);
        this.userLogo = view.findViewById(R.id.user_logo);
        this.profileNameInput = view.findViewById(R.id.et_user_profile_name);
        this.defaultProfileLayout = view.findViewById(R.id.ll_default_profile_selection);
        this.defaultToggle = view.findViewById(R.id.sf_linear);
        this.editIcon = view.findViewById(R.id.tv_edit);
        this.themeViewPager = view.findViewById(R.id.purpleViewPager);
        this.dotsIndicator = view.findViewById(R.id.dots_indicator);
        // The button text is replaced with the update string.
        this.addProfileButton.setText(this.appContext.getResources().getString(R.string.update_update));

        this.addProfileButton.setOnClickListener(view1 -> EditSubProfileFragment.this.onAddProfileClick(view1));
        this.rememberText.setOnClickListener(view1 -> EditSubProfileFragment.this.onRememberClick(view1));
        this.defaultToggle.setOnClickListener(view1 -> EditSubProfileFragment.this.onDefaultToggleClick(view1));
        // The edit icon and the logo take clicks but do nothing.
        this.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        this.userLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Deferred with post so the pager has been laid out; its height and width go to the
        // adapter and would be zero before layout.
        this.themeViewPager.post(new Runnable() {
            @Override
            public void run() {
                EditSubProfileFragment.this.setupViewPager();
            }
        });
        // The default-profile row shows only when the remote config enables sub-profiles.
        if (UtilMethods.isSubProfilesEnabled(MyApplication.getRemoteConfig())) {
            this.defaultProfileLayout.setVisibility(View.VISIBLE);
        } else {
            this.defaultProfileLayout.setVisibility(View.GONE);
        }
        // The toggle's selected state set here is what fillProfile reads when saving.
        if (this.profile != null) {
            this.profileNameInput.setText(this.profile.getSub_profile_name());
            this.defaultToggle.setSelected(this.profile.isIs_default_sub_login_profile());
        }

    }

    private void onAddProfileClick(View view) {
        validateAndSave();

    }

    /**
     * Only a valid name starts the asynchronous duplicate check, which in turn may start the save.
     */
    private void validateAndSave() {
        if (validateProfileName()) checkDuplicateProfile();
    }

    /**
     * Rejects an empty name and a name with a leading or trailing space: " Kids" fails, "Kids"
     * passes. Each failure shows an error on the field and moves focus there.
     */
    private boolean validateProfileName() {
        if (this.profileNameInput.getText().toString().length() <= 0) {
            this.profileNameInput.setError(this.appContext.getString(R.string.login_enter_profile_name));
            this.profileNameInput.requestFocus();
            return false;
        } else if (!this.profileNameInput.getText().toString().startsWith(" ") && !this.profileNameInput.getText().toString().endsWith(" ")) {
            return true;
        } else {
            this.profileNameInput.setError("Profile name can't be start/end with space");
            this.profileNameInput.requestFocus();
            return false;
        }
    }

    /**
     * Loads the current user's sub-profiles on a background thread, then compares names on the
     * main thread in onPostExecute.
     */
    @SuppressLint({"StaticFieldLeak"})
    private void checkDuplicateProfile() {
        new AsyncTask2<Void, Void>() {
            List<ConnectionInfoModel> connections;

            @Override
            public Void doInBackground(Void... voids) {
                // Queried by the uid of the activity's user session.
                this.connections = AppDatabase.getInstance(EditSubProfileFragment.this.appContext).getSubProfiles(EditSubProfileFragment.this.activity.userSession.getUid());
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // No stored sub-profiles means no conflict, so the save goes ahead.
                if (this.connections == null || this.connections.isEmpty()) {
                    EditSubProfileFragment.this.updateProfile();
                    return;
                }
                EditSubProfileFragment.this.profileNames = new ArrayList<>();
                for (ConnectionInfoModel connectionInfoModel : this.connections) {
                    // The profile's own stored name is skipped, ignoring case, so keeping the
                    // current name is not a conflict.
                    if (!connectionInfoModel.getSub_profile_name().equalsIgnoreCase(EditSubProfileFragment.this.profile.getSub_profile_name())) {
                        EditSubProfileFragment.this.profileNames.add(connectionInfoModel.getSub_profile_name());
                    }
                }
                // The input is trimmed, and contains compares case-sensitively: with other names
                // ["Kids"], input "Kids " is rejected but "kids" is accepted.
                if (EditSubProfileFragment.this.profileNames == null || EditSubProfileFragment.this.profileNames.isEmpty() || !EditSubProfileFragment.this.profileNames.contains(EditSubProfileFragment.this.profileNameInput.getText().toString().trim())) {
                    EditSubProfileFragment.this.updateProfile();
                    return;
                }
                // On a clash, the error goes on the field and nothing is saved.
                EditSubProfileFragment.this.profileNameInput.setError(EditSubProfileFragment.this.appContext.getString(R.string.already_profile_exist_error));
                EditSubProfileFragment.this.profileNameInput.requestFocus();
            }
        }.execute();
    }

    @SuppressLint({"StaticFieldLeak"})
    public final void updateProfile() {
        new AsyncTask2<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // The parent is fetched by the profile's parent id; fillProfile needs its uid and
                // friendly name.
                ConnectionInfoModel parentProfile = AppDatabase.getInstance(EditSubProfileFragment.this.appContext).getProfileById(EditSubProfileFragment.this.profile.getParent_profile_id());
                AppDatabase.getInstance(EditSubProfileFragment.this.appContext).saveProfile(EditSubProfileFragment.this.fillProfile(EditSubProfileFragment.this.profile, parentProfile));
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                Toast.makeText(EditSubProfileFragment.this.activity, "Profile updated successfully.", Toast.LENGTH_SHORT).show();
                // Back on the main thread after the save, the activity is sent to its list page.
                EditSubProfileFragment.this.activity.navigateTo(SubProfileActivity.PAGE_LIST, null);
            }
        }.execute();
    }

    /**
     * When the toggle is on, it first clears the default flag on every stored sub-profile of the
     * parent and writes each back, before this profile takes the toggle's value. The returned
     * object is the same one passed in, changed in place.
     */
    public final ConnectionInfoModel fillProfile(ConnectionInfoModel profile, ConnectionInfoModel parentProfile) {
        if (this.defaultToggle.isSelected()) {
            List<ConnectionInfoModel> connections = AppDatabase.getInstance(this.appContext).getSubProfiles(parentProfile.getUid());
            if (connections != null && !connections.isEmpty()) {
                for (ConnectionInfoModel connectionInfoModel : connections) {
                    connectionInfoModel.setIs_default_sub_login_profile(false);
                    AppDatabase.getInstance(this.appContext).updateSubProfile(connectionInfoModel);
                }
            }
        }
        // With parent "Home" and name "Kids" this gives "Home ( Kids ) ".
        profile.setFriendly_name(formatFriendlyName(parentProfile.getFriendly_name(), this.profileNameInput.getText().toString().trim()));
        profile.setSub_profile_name(this.profileNameInput.getText().toString().trim());
        profile.setIs_default_sub_login_profile(this.defaultToggle.isSelected());
        // Needs the theme list built; if it is still empty, get(0) throws
        // IndexOutOfBoundsException.
        profile.setSub_profile_ic_name(String.valueOf(this.themes.get(this.themeViewPager.getCurrentItem()).getTheme_name()));
        return profile;
    }

    /**
     * Returns "" when either name is null or empty; otherwise the profile name goes in parentheses
     * after the parent name, with a trailing space.
     */
    public static String formatFriendlyName(String parentName, String profileName) {
        if (parentName == null || parentName.equalsIgnoreCase("") || profileName == null || profileName.equalsIgnoreCase("")) {
            return "";
        }
        return parentName + " ( " + profileName + " ) ";
    }

    /**
     * The remember text and the toggle both flip the same selected state.
     */
    private void onRememberClick(View view) {
        this.defaultToggle.setSelected(!this.defaultToggle.isSelected());
    }

    private void onDefaultToggleClick(View view) {
        this.defaultToggle.setSelected(!this.defaultToggle.isSelected());
    }

    /**
     * Builds the themes, gives them to the adapter and selects the page of the profile's stored
     * theme.
     */
    private void setupViewPager() {
        this.themes = buildThemeList();
        this.themeViewPager.setAdapter(new ThemePagerAdapter(getChildFragmentManager(), getActivity(), this.themes, this.themeViewPager.getHeight(), this.themeViewPager.getWidth()));
        Log.e(TAG, "onCreate: dailyDealModels" + this.themes.size());
        this.themeViewPager.setAnimationEnabled(true);
        this.themeViewPager.setFadeEnabled(true);
        this.themeViewPager.setFadeFactor(0.6f);
        // Registers this fragment for the pager's start and idle callbacks, which do nothing here.
        this.themeViewPager.setlistner(this);
        // The adapter must be set before this call. Without a profile or a stored icon name, or
        // with a name that matches no theme, page 0 is selected.
        this.themeViewPager.setCurrentItem(findThemeIndex(this.themes));
        this.themeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.e(EditSubProfileFragment.TAG, "onPageSelected: called:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Ties the dots to this pager's pages.
        this.dotsIndicator.setViewPager(this.themeViewPager);
        this.themeViewPager.requestFocus();
    }

    /**
     * Matches the profile's stored icon name against theme names, ignoring case, and returns the
     * first match's index: a name equal to the third theme's gives 2. A missing profile, an empty
     * stored name or no match gives 0.
     */
    public final int findThemeIndex(ArrayList<ThemeModel> themes) {
        int i = 0;
        if (this.profile == null || this.profile.getSub_profile_ic_name() == null || this.profile.getSub_profile_ic_name().equalsIgnoreCase("")) {
            return 0;
        }
        for (ThemeModel theme : themes) {
            if (theme.getTheme_name().equalsIgnoreCase(this.profile.getSub_profile_ic_name())) {
                return i;
            }
            i++;
        }
        return 0;
    }

    /**
     * Pairs each name in ThemeResources.themeNames with the thumb at the same index, so
     * themeThumbs needs at least as many entries as themeNames.
     */
    private ArrayList<ThemeModel> buildThemeList() {
        ArrayList<ThemeModel> themes = new ArrayList<>();
        int count = 0;
        for (String theme_name : ThemeResources.themeNames) {
            ThemeModel model = new ThemeModel();
            model.setTheme_name(theme_name);
            model.setTheme_thumb(ThemeResources.themeThumbs[count]);
            themes.add(model);
            count++;
        }
        return themes;
    }

    /**
     * Pager callbacks required by PageListener; nothing happens on start or idle.
     */
    @Override
    public void onPagerStart() {

    }

    @Override
    public void onPagerIdle() {

    }
}
